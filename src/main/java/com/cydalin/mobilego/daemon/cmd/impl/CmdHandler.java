package com.cydalin.mobilego.daemon.cmd.impl;

import com.cydalin.mobilego.daemon.cmd.CommandManager;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;

/**
 * A handler of one target type. CommandManager gives it get, chat and notify requests through
 * handleCommand and set requests through handleAction; an exception becomes an error answer.
 */
public interface CmdHandler {
    TargetType getTargetType();

    void setCmdManager(CommandManager commandManager);

    void handleCommand(ActionRequest request) throws Exception;

    void handleAction(ActionRequest request, NamespaceContext ns, Action action) throws Exception;

    void close();
}
