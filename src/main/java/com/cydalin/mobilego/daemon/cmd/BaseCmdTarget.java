/*
 * Supplies the shared base for request handlers. Each handler keeps the Android context and gets
 * its CommandManager through setCmdManager. Its replies go through the respond helpers, which all
 * funnel into CommandManager.respond with different mixes of parameter text, length/size element
 * and targets. CutParam carries paging numbers for chunked results, packed into one hex integer or
 * written as four pipe-separated hex fields when a value does not fit. CutCallback ties a CutParam
 * to one request: a provider calls onProgress to learn how many chunks to make, then onResult per
 * chunk, which encodes the chunk position into the response parameter. setCmdManager must run
 * before any respond helper or callback is used.
 */
package com.cydalin.mobilego.daemon.cmd;

import android.content.Context;

import app.daemon.model.TargetProviders;

import com.cydalin.mobilego.daemon.cmd.impl.ActionElement;
import com.cydalin.mobilego.daemon.cmd.impl.ActionRequest;
import com.cydalin.mobilego.daemon.cmd.impl.CmdHandler;
import com.cydalin.mobilego.daemon.cmd.target.TargetType;
import com.cydalin.mobilego.daemon.target.ITarget;
import com.cydalin.mobilego.daemon.target.ProgressListener;

public abstract class BaseCmdTarget implements CmdHandler
{
    protected Context context;
    /**
     * Set by setCmdManager and null until then, so every respond helper needs that call first.
     */
    protected CommandManager cmdManager;
    /**
     * Taken from the manager's ProviderManager in setCmdManager; CutCallback.onStart reads it to
     * turn error codes into text.
     */
    protected TargetProviders targetProvider;

    public BaseCmdTarget(Context context)
    {
        this.context = context;
    }

    @Override
    public void close()
    {
        // Only drops the reference; after close, CutCallback.onStart would throw
        // NullPointerException until setCmdManager runs again.
        if (targetProvider != null)
            targetProvider = null;
    }


    /**
     * Wraps the single target in a one-element array; no parameter text or action element is sent.
     */
    public void respondTarget(ActionRequest cmd, TargetType targetType, ITarget target)
    {
        cmdManager.respond(cmd, targetType, null, null, new ITarget[]{target});
    }


    /**
     * param becomes the response parameter, as CutCallback.onResult uses it for the encoded chunk
     * position.
     */
    public void respondTargets(ActionRequest cmd, TargetType targetType, String param, ITarget[] targets)
    {
        cmdManager.respond(cmd, targetType, param, null, targets);
    }

    public void respondAll(ActionRequest cmd, TargetType targetType, ITarget[] targets)
    {
        cmdManager.respond(cmd, targetType, null, null, targets);
    }

    /**
     * Passes no targets, parameter or element, so the response holds only the request id and
     * target type.
     */
    public void respondEmpty(ActionRequest cmd, TargetType targetType)
    {
        cmdManager.respond(cmd, targetType, null, null, null);
    }

    /**
     * A size of -1 tells respondSize to leave the size out, e.g. length 42 sends length "42"
     * alone.
     */
    public void respondLength(ActionRequest cmd, TargetType targetType, long length)
    {
        respondSize(cmd, targetType, length, -1);
    }

    public void respondSize(ActionRequest cmd, TargetType targetType, long length, long size)
    {
        ActionElement actionElement = new ActionElement();
        actionElement.setLength(String.valueOf(length));
        // A negative size means "not given"; zero is still sent.
        if (size >= 0)
        {
            actionElement.setSize(String.valueOf(size));
        }
        cmdManager.respond(cmd, targetType, null, actionElement, null);
    }

    public void respondNoParam(ActionRequest cmd, TargetType targetType)
    {
        cmdManager.respond(cmd, targetType, null, null, null);
    }

    public CommandManager getCmdManager()
    {
        return cmdManager;
    }

    @Override
    public abstract TargetType getTargetType();

    @Override
    public void setCmdManager(CommandManager commandManager)
    {
        cmdManager = commandManager;
        // The manager's provider must already exist here, which CommandManager ensures by creating
        // it before it registers handlers.
        targetProvider = cmdManager.getAndroidTarget();
    }

    /**
     * Paging numbers as CutCallback uses them: allCount is the item total, timeIndex the chunk
     * offset, timeCount caps the chunk count in onProgress and holds the chunk size in onResult,
     * oneCount is items per chunk.
     */
    public static class CutParam
    {
        public int allCount;
        public int oneCount;
        public int timeIndex;
        public int timeCount;

        public int getMaxValue()
        {
            // Upper bound on the chunk count when CutCallback limits it.
            return 0xFFFF;
        }

        public int getMaxCount()
        {
            // 0xFF * 0xFFFF = 16711425; onProgress applies its chunk cap only to totals up to
            // this.
            return 0xFF * getMaxValue();
        }

        /**
         * param must not be null. Any '|' selects the text form; otherwise the whole string is
         * read as one packed hex integer.
         */
        public static CutParam parse(String param)
        {
            CutParam iqCutParam = null;
            int paramInt;
            int indexMove = 0;

            int index = param.lastIndexOf('|');
            if (index >= 0)
            {
                // Fields are read from the right: last to oneCount, then timeCount, timeIndex,
                // allCount; fields left of those four are ignored. E.g. "4e20|2|5|64" gives
                // allCount 20000, timeIndex 2, timeCount 5, oneCount 100. split drops trailing
                // empty fields, so "5|" sets only oneCount, to 5.
                String[] split = param.split("\\|");
                int len = split.length;
                indexMove = len - 1;

                iqCutParam = new CutParam();
                for (int i = 0; i < len; i++)
                {
                    String field = split[indexMove - i];

                    try
                    {
                        // A non-hex or empty field throws here and is skipped, leaving that value
                        // at 0.
                        paramInt = Integer.parseInt(field, 16);
                        switch (i)
                        {
                            case 0:
                                iqCutParam.oneCount = paramInt;
                                break;
                            case 1:
                                iqCutParam.timeCount = paramInt;
                                break;
                            case 2:
                                iqCutParam.timeIndex = paramInt;
                                break;
                            case 3:
                                iqCutParam.allCount = paramInt;
                                break;
                        }
                    } catch (Exception ex)
                    {
                    }
                }

                return iqCutParam;
            }

            try
            {
                // Non-hex text or a value above 0x7FFFFFFF throws, and parse then returns null.
                paramInt = Integer.parseInt(param, 16);
                iqCutParam = new CutParam();
                iqCutParam.unpack(paramInt);
            } catch (NumberFormatException ex)
            {
            }

            return iqCutParam;
        }


        /**
         * Bit layout: allCount in bits 18-31, timeIndex 13-17, timeCount 8-12, oneCount 0-7. E.g.
         * 0x44310 gives allCount 1, timeIndex 2, timeCount 3, oneCount 16.
         */
        public final void unpack(int param)
        {
            allCount = (param >> 18) & 0x3FFF;
            timeIndex = (param >> 13) & 0x1F;
            timeCount = (param >> 8) & 0x1F;
            oneCount = param & 0xFF;
        }

        public String encode()
        {
            String ret;
            int maxCount = getMaxCount();
            // Any value too wide for its bit field switches to the text form, e.g. oneCount 300
            // with the rest 0 gives "0|0|0|12c"; parse accepts both forms.
            if (allCount > maxCount || allCount > 0x3FFF || timeIndex > 31 || timeCount > 31 || oneCount > 255)
            {
                ret = String.format("%x|%x|%x|%x", allCount, timeIndex, timeCount, oneCount);
            } else
            {
                int value;
                // Packs the fields into the layout unpack reads, e.g. allCount 1, timeIndex 2,
                // timeCount 3, oneCount 16 gives "44310".
                value = (allCount & 0x3FFF) << 18;
                value += (timeIndex & 0x1F) << 13;
                value += (timeCount & 0x1F) << 8;
                value += (oneCount & 0xFF);
                ret = Integer.toHexString(value);
            }
            return ret;
        }

        public int getOneMax()
        {
            return oneCount;
        }

        @Override
        public String toString()
        {
            return "IQCutParam{" +
                    "allCount=" + allCount +
                    ", oneCount=" + oneCount +
                    ", timeIndex=" + timeIndex +
                    ", timeCount=" + timeCount +
                    '}';
        }
    }

    /**
     * Inner class, so it uses the enclosing handler's manager, provider and target type; one
     * instance serves one request and updates its CutParam in place across calls.
     */
    public class CutCallback implements ProgressListener
    {
        private ActionRequest cmd;
        /**
         * Starts true; when false, onProgress skips the 0xFFFF cap on the chunk count.
         */
        public boolean limitMaxTimeCount;
        private CutParam param;

        public CutCallback(ActionRequest cmd, CutParam param)
        {
            this.cmd = cmd;
            this.param = param;
            this.limitMaxTimeCount = true;
        }

        @Override
        public int onProgress(int count)
        {
            // Chunk count is the total divided by items per chunk, rounded up, e.g. 250 items at
            // 100 each gives 3.
            int allCount = (int) Math.ceil((double) count / param.oneCount);

            // A positive timeCount caps the chunk count, e.g. 2 turns the 3 above into 2.
            if (param.timeCount > 0 && param.timeCount < allCount)
            {
                allCount = param.timeCount;
            }

            // Too many chunks: fix the count at 0xFFFF and grow the chunk size to fit, e.g. 200000
            // items at 1 each gives 65535 chunks of ceil(200000/65535) = 4 items.
            if (count <= param.getMaxCount() && limitMaxTimeCount && allCount > param.getMaxValue())
            {
                allCount = param.getMaxValue();
                param.oneCount = (int) Math.ceil((double) count / allCount);
            }

            // allCount keeps the item total, not the chunk count returned.
            param.allCount = count;
            return allCount;
        }

        @Override
        public void onStart(int errorCode)
        {
            // Sends the code and the provider's text for it as an error response to this request.
            String errorMsg = targetProvider.getFileProvider().getErrorMsg(errorCode);
            getCmdManager().sendErrorCode(cmd, errorCode, errorMsg);
        }

        @Override
        public void onResult(int offset, int size, ITarget[] topFolders)
        {
            // Records this chunk's position in the shared CutParam; allCount stays as onProgress
            // left it. The packed form is used only when the total fits 14 bits, e.g. a total of
            // 20000 sends "4e20|2|5|64" for offset 2, size 5 and 100 targets.
            param.timeIndex = offset;
            param.timeCount = size;
            param.oneCount = topFolders == null ? 0 : topFolders.length;
            String content = param.encode();

            respondTargets(cmd, getTargetType(), content, topFolders);
        }

        @Override
        public int getOneMax()
        {
            return param.oneCount;
        }
    }
}
