package setup;

import android.app.Application;

import com.cydalin.common.util.ThreadUtils;
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase;

import app.state.NotifyChatManager;

/**
 * The application's own setup at process start: the Messages feature's chat manager gets the
 * application, and the keyword cache is loaded so captured notifications can be matched. The
 * both read their databases, which Room allows only off the main thread.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void init(Application application) {
        ThreadUtils.execute(() -> {
            NotifyChatManager.INSTANCE.setApplication(application);
            KeywordsDatabase.initKeywordsCache(application);
        });
    }
}
