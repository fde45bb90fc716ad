/*
 * Flags stored chat messages as deleted when their text disappears or changes in later
 * notifications. mNewHashMap maps each chat key to a short list of NotifyBean objects, newest
 * first, and is preloaded from the database on a background thread. onNotificationPosted sends
 * tagged notifications to handleChatNotify, which derives the key and passes the message to
 * addNotifyBean. Untagged notifications go to parseTextLines, which compares each chat's text
 * lines with the lines from the previous call. Writes run on this instance's single worker thread
 * through queueSave and queueUpdate. mNewChatList tells the next parseTextLines which chats have
 * just saved a message.
 */
package com.cydalin.whatsdeleted.room

import android.app.Notification
import android.content.Context
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cydalin.common.R
import com.cydalin.common.util.ExecutorFactory
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.ThrowableUtils
import com.cydalin.whatsdeleted.room.dbbean.NotifyBean
import com.cydalin.whatsdeleted.room.dbbean.NotifyChatBean
import com.cydalin.whatsdeleted.room.dbimpl.NotifyDatabase
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class NotifyWAppCache(val mContext: Context) {
    /**
     * Index i of a chat's list is assumed to line up with line i of that chat's newest-first
     * notification lines.
     */
    private val mNewHashMap = ConcurrentHashMap<String, MutableList<NotifyBean>>()
    /**
     * Filled by queueSave, then read and cleared by parseTextLines.
     */
    private val mNewChatList = mutableSetOf<String>()
    private val whatsappDeletedText = mContext.getString(R.string.whatsapp_deleted_notify)

    init {
        //预加载缓存一些数据
        ThreadUtils.execute {
            try {
                val instance = NotifyDatabase.getInstance(mContext)
                if (null == instance) {
                    return@execute
                }
                val lastList = instance.appsDao.lastList
                // Uses the same monitor as the @Synchronized methods, so the preload never
                // interleaves with live updates.
                synchronized(this@NotifyWAppCache) {
                    for (notifyBean in lastList) {
                        var beans = mNewHashMap[notifyBean.chatName]

                        if (beans == null) {
                            beans = LinkedList<NotifyBean>()
                            mNewHashMap[notifyBean.chatName] = beans
                        }
                        beans.add(notifyBean)
                    }
                }
            } catch (e: Throwable) {
                ThrowableUtils.throwIfDebug(e)
            }
        }
    }

    private val mExecutorService = ExecutorFactory.newFixedThreadPool(1, "notify_cache")
    fun formatDate(time: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(time)
    }

    /**
     * A different time prepends and saves the bean, even if it is older. The same time with
     * different content marks the stored head as deleted. Trimming happens only when the list was
     * not empty: entries whose indexOf is above 8 are removed, so a tenth bean drops the last one.
     */
    @Synchronized
    fun addNotifyBean(notifyBean: NotifyBean, beans: MutableList<NotifyBean>) {

        if (beans.isEmpty()) {
            beans.add(notifyBean)
            queueSave(notifyBean)
        } else {
            val bean = beans[0]
            if (bean.time != notifyBean.time) {
                beans.add(0, notifyBean)
                queueSave(notifyBean)
            } else {
                if (bean.content != notifyBean.content) {
                    bean.delete = true//存在删除的可能
                    queueUpdate(bean)
                }
            }
            //只保留最近的记录
            if (beans.size > 8) {
                beans.removeAll { beans.indexOf(it) > 8 }
            }
        }

    }

    private var preSaveTime=System.currentTimeMillis()
    /**
     * Holds each chat's lines from the previous call, newest first, and is saved to preferences as
     * JSON.
     */
    private val mPreNotifyLineMap = HashMap<String, MutableList<String>>()
    private var sp = mContext.getSharedPreferences(SP_WHATS_DELETED_NAME, Context.MODE_PRIVATE)
    /**
     * Groups the lines by chat, newest first. For the WhatsApp title, each line is split at its
     * first ": ". A sender part that contains " @ " files the message under the text after " @ "
     * and puts the text before it in front of the message. For example, "A @ B: hi" files "A: hi"
     * under B. Lines without ": " are dropped. Other titles file every line under the title.
     */
    @Synchronized
    fun parseTextLines(title: String, text: String, sbnContents: MutableList<String>) {
        val chatTextMap = HashMap<String, MutableList<String>>()
        chatTextMap.clear()
        //解析每个消息属于哪个聊天
        val isChatApp = "WhatsApp" == title
        if (sbnContents.isEmpty()) {
            // Removes directional marks and all Unicode control and format characters, so keys
            // match across notifications.
            val titleKey = title.replace("\u200E", "").replace("\u200F", "").replace(Regex("\\p{C}"), "")
            var mutableList: MutableList<String>? = chatTextMap.get(titleKey)
            if (mutableList == null) {
                mutableList = LinkedList<String>()
                chatTextMap.put(titleKey, mutableList)
            }
            mutableList.add(0, text)
        } else {
            for (content in sbnContents) {

                if (isChatApp) {
                    if (content.contains(": ")) {
                        val split = content.split(": ", limit = 2).toTypedArray()
                        var key = split[0]
                        var user = split[1]//消息
                        if (key.contains(" @ ")) {
                            val dd = key.split(" @ ").toTypedArray()
                            key = dd[1]
                            val group = dd[0];
                            if (!TextUtils.isEmpty(group)) {
                                user = "$group: $user"
                            }
                        }
                        key = key.replace("\u200E", "").replace("\u200F", "").replace(Regex("\\p{C}"), "")
                        var mutableList: MutableList<String>? = chatTextMap.get(key)
                        if (mutableList == null) {
                            mutableList = LinkedList<String>()
                            chatTextMap.put(key, mutableList)
                        }
                        mutableList.add(0, user)
                    }
                } else {
                    val key = title.replace("\u200E", "").replace("\u200F", "").replace(Regex("\\p{C}"), "")
                    var mutableList: MutableList<String>? = chatTextMap.get(key)
                    if (mutableList == null) {
                        mutableList = LinkedList<String>()
                        chatTextMap.put(key, mutableList)
                    }
                    mutableList.add(0, content)
                }
            }
        }
        // Restored lazily. If the JSON fails to parse, the map stays empty and the restore is
        // tried again on the next call.
        if (mPreNotifyLineMap.isEmpty()) {
            val spString = sp.getString("notify_pre_line_list", "")
            if (!TextUtils.isEmpty(spString)) {
                try {
                    mPreNotifyLineMap.putAll(
                        Gson().fromJson(
                            spString,
                            object : TypeToken<HashMap<String, MutableList<String>>>() {}.type
                        )
                    )
                } catch (e: Throwable) {
                    ThrowableUtils.throwIfDebug(e)
                }
            }
        }

        if (!chatTextMap.isEmpty() && !mPreNotifyLineMap.isEmpty()) {
            //删除记录检查，这里只是更新状态
            for ((key, value) in chatTextMap){
                val preTextMap = mPreNotifyLineMap.get(key)
                // Same line count and no newly saved message: each position whose text changed
                // flags the cached bean at that position. For example, [c, b, a] against [c, x, a]
                // flags bean 1.
                if(preTextMap!=null&&value.size==preTextMap.size&&!mNewChatList.contains(key)){
                    val count = preTextMap.size
                    for (i in 0 until count) {
                        val text = preTextMap[i]
                        val itext = value.get(i)
                        if (text != itext) {
                            val mList = mNewHashMap.get(key)
                            if (mList!= null&&i<mList.size) {
                                mList.get(i).delete = true;
                                queueUpdate(mList.get(i))
                            }
                        }
                    }
                }


                if (mNewChatList.contains(key)) {
                    // A message was just saved for this chat. If there were 1 to 6 previous lines
                    // and now there is exactly one more, the new line sits at index 0, so previous
                    // line i is compared with current line i+1. For example, [b, a] against [c, x,
                    // a] flags bean 1.
                    if (preTextMap!=null&&preTextMap.isNotEmpty()&&preTextMap.size<7&&preTextMap.size+1== value.size) {
                        val count =preTextMap.size
                        for (i in 0 until count) {
                            val text = preTextMap[i]
                            val itext = value.get(i+1)
                            if (text != itext) {
                                val mList = mNewHashMap.get(key)
                                if (mList!= null&&i+1<mList.size) {
                                    mList.get(i+1).delete = true;
                                    queueUpdate(mList.get(i+1))
                                }
                            }
                        }
                    }
                }
            }
        }
        // The current lines become the baseline even when nothing was compared.
        mPreNotifyLineMap.clear()
        mPreNotifyLineMap.putAll(chatTextMap)
        //更新到本地
        if (System.currentTimeMillis()-preSaveTime>=2000){
            preSaveTime=System.currentTimeMillis()
            sp.edit()
                .putString("notify_pre_line_list", Gson().toJson(mPreNotifyLineMap))
                .apply()
        }
        // Cleared on every call, so the shifted comparison applies only to the first parse after a
        // save.
        mNewChatList.clear()

    }

    companion object {

        private const val TAG = "NotifyCache"
        const val SP_WHATS_DELETED_NAME = "whats_deleted"
        /**
         * Inserts the bean and keeps one summary row per chat name, found with getByPkgName. Only
         * the first row is updated, and its unread count goes up by one, so 2 becomes 3.
         */
        private fun saveNotify(cache: NotifyWAppCache, notifyBean: NotifyBean) {

            try {
                val instance = NotifyDatabase.getInstance(cache.mContext.applicationContext)
                if (null == instance) {
                    return
                }
                instance.appsDao.insertAll(notifyBean)

                val chatBean = NotifyChatBean()
                chatBean.chatName = notifyBean.chatName
                chatBean.user = notifyBean.user
                chatBean.time = notifyBean.time
                chatBean.content = notifyBean.content
                chatBean.file = notifyBean.file
                chatBean.delete = notifyBean.delete
                chatBean.unread = 1
                chatBean.isGroup = notifyBean.isGroup

                //存储最新的开始只有一个
                val aprs = instance.notifyDao.getByPkgName(notifyBean.chatName)
                if (aprs.isEmpty()) {
                    instance.notifyDao.insert(chatBean)
                } else {
                    val notifyChatBean = aprs[0] as (NotifyChatBean)
                    chatBean.id = notifyChatBean.id
                    chatBean.unread = notifyChatBean.unread + 1
                    instance.notifyDao.update(chatBean)
                }


            } catch (ex: Exception) {
                ThrowableUtils.throwIfDebug(ex)
            }

        }

        /**
         * Passes the delete and isPreview flags to updateFlags, together with the bean's time and
         * chat name.
         */
        private fun updateNotify(cache: NotifyWAppCache, notifyBean: NotifyBean) {
            try {
                val instance = NotifyDatabase.getInstance(cache.mContext)
                if (null == instance) {
                    return
                }
                instance.appsDao
                    ?.updateFlags(
                        notifyBean.delete,
                        notifyBean.isPreview,
                        notifyBean.time,
                        notifyBean.chatName
                    )
            } catch (ex: Exception) {
                ThrowableUtils.throwIfDebug(ex)
            }

        }
    }

    fun queueSave(notifyBean: NotifyBean) {
        // A bean whose content equals the whatsapp_deleted_notify string is neither saved nor
        // added to mNewChatList.
        if (notifyBean.content == whatsappDeletedText) {
            return
        }
        mNewChatList.add(notifyBean.chatName)
        mExecutorService.submit {
            saveNotify(
                this,
                notifyBean
            )
        }
    }

    //标记是否为预览
    private val mediaMessageList =
        listOf("\uD83D\uDCF7", "\uD83C\uDFA4", "\uD83D\uDC7E", "\uD83D\uDCC4", "\uD83C\uDFA5", "\uD83D\uDC9F", "\uD83C\uDFB5")

    //标记预览后更新删除与预览状态
    fun queueUpdate(notifyBean: NotifyBean) {
        // Sets isPreview on the shared in-memory bean if its content contains any listed sequence,
        // before the write is queued.
        for (item in mediaMessageList) {
            if(notifyBean.content.contains(item)){
                notifyBean.isPreview = true
                break
            }
        }
        mExecutorService.submit {
            updateNotify(
                this,
                notifyBean
            )
        }
    }


    /**
     * Titles containing ": " count as group messages. An exact two-way split gives key and user. "
     * @ " then takes the key from after it and the user from before it, and a " (" suffix is cut.
     * For example, "Team (2): Ann" gives key Team and user Ann. If ": " appears more than once,
     * the whole title stays the key, with no user.
     */
    @Synchronized
    fun handleChatNotify(notifyTitle: String, notifyText: String?, sbnWhen: Long) {
        var date: String
        var key: String = notifyTitle;
        val notifyBean: NotifyBean
        var user = "";

        if (key.contains(": ")) {
            val dd = key.split(": ").toTypedArray()
            if (dd.size == 2) {
                key = dd[0];
                user = dd[1]
            }

            if (key.contains(" @ ")) {
                val dd = key.split(" @ ").toTypedArray()
                if (dd.size == 2) {
                    key = dd[1];
                    user = dd[0]
                }
            }

            if (key.contains(" (")) {
                val dd = key.split(" (").toTypedArray()
                if (dd.size == 2) {
                    key = dd[0];
                }
            }

            key = key.replace("\u200E", "").replace("\u200F", "").replace(Regex("\\p{C}"), "")
            var beans = mNewHashMap[key]

            if (beans == null) {
                beans = LinkedList<NotifyBean>()
                mNewHashMap[key] = beans
            }

            notifyBean = NotifyBean()
            notifyBean.chatName = key
            notifyBean.time = sbnWhen
            notifyBean.content = notifyText
            notifyBean.user = user
            notifyBean.isGroup = true
            date = formatDate(sbnWhen);
            notifyBean.dateTime = date

            addNotifyBean(notifyBean, beans)
        } else {
            //单聊
            key = notifyTitle;
            key = key.replace("\u200E", "").replace("\u200F", "").replace(Regex("\\p{C}"), "")
            var beans = mNewHashMap[key]

            if (beans == null) {
                beans = LinkedList<NotifyBean>()
                mNewHashMap[key] = beans
            }

            notifyBean = NotifyBean()
            notifyBean.chatName = key
            notifyBean.time = sbnWhen
            notifyBean.content = notifyText
            date = formatDate(sbnWhen);
            notifyBean.dateTime = date
            addNotifyBean(notifyBean, beans)

        }
    }


    fun onNotificationPosted(
        sbn: StatusBarNotification,
        notifyTitle: String,
        notifyText: String,
    ) {
        // EXTRA_TEXT_LINES holds the separate lines of an inbox-style notification. If they are
        // absent, the list is empty.
        var sbnContents: MutableList<String> =
            sbn.notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)?.map {
                it.toString()
            }?.toMutableList() ?: mutableListOf()
        sbnContents = CopyOnWriteArrayList(sbnContents)
        // Only the tag decides the route. A null or empty tag sends the notification to line
        // comparison, and any other tag sends it to per-message handling with the notification's
        // when-time.
        if (TextUtils.isEmpty(sbn.tag)) {
            //对聊天消息解析
            parseTextLines(notifyTitle, notifyText, sbnContents)
        } else {
            //单消息处理
            handleChatNotify(notifyTitle, notifyText, sbn.notification.`when`)
        }
    }


}
