package com.cydalin.whatsdeleted;

import androidx.room.RoomDatabase;

import com.cydalin.whatsdeleted.base.ScreenInfo;
import com.cydalin.whatsdeleted.media.WhatsappFileWatcher;
import com.cydalin.whatsdeleted.room.dbimpl.AppsNotifyDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.KeywordsDatabase;
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Robolectric keeps static fields between tests: each test starts the Messages tab's singletons
 * (databases, keyword lists, the media watcher) afresh, so they open the test's own files, and
 * sets up ScreenInfo as the app's start does.
 */
final class MessagesState {
    private MessagesState() {
    }

    static void reset() {
        // What AppApplication does at start (it is not in this build yet).
        ScreenInfo.init(RuntimeEnvironment.getApplication(), 64, "null", false);
        for (Class<?> db : new Class<?>[]{NotifyDatabase.class, AppsNotifyDatabase.class, KeywordsDatabase.class}) {
            RoomDatabase open = ReflectionHelpers.getStaticField(db, "mInstance");
            if (open != null) {
                open.close();
            }
            ReflectionHelpers.setStaticField(db, "mInstance", null);
        }
        ((List<?>) ReflectionHelpers.getStaticField(KeywordsDatabase.class, "keywordsList")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(KeywordsDatabase.class, "unaddKeywordsList")).clear();
        ReflectionHelpers.setStaticField(WhatsappFileWatcher.class, "mInstance", new WhatsappFileWatcher());
    }
}
