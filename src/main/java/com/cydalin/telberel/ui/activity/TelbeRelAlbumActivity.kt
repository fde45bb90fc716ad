/*
 * Lets the user browse photos and videos in two pager tabs, select files, and import the selection
 * through a confirmation dialog. A companion object holds the state the screens share: start()
 * records which tab to open, and a single SecretImportFilesInfo holds the current selection and is
 * reset on create and destroy. The adapter builds and caches one album fragment per tab. The tab
 * strip gets custom views whose selected state follows the tabs. onSelectionChanged shows or hides
 * the bottom send panel from the selection's count and total size.
 */
package com.cydalin.telberel.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.obterio.app.AppStartupActivity
import com.cydalin.camera.SecretImportFilesInfo
import com.cydalin.camera.SecretUtil
import com.cydalin.common.R as CommonR
import com.cydalin.common.base.ui.activity.CommonBaseActivity
import com.cydalin.common.base.ui.dialog.CommonBaseDialog
import com.cydalin.common.module.app.AppModuleApplication
import com.cydalin.common.util.Logger
import com.cydalin.common.util.ToastUtils
import com.cydalin.telberel.R
import com.cydalin.telberel.ui.dialog.TelbeRelImportDialog
import com.cydalin.telberel.ui.fragment.BaseAlbumFragment
import com.cydalin.telberel.ui.fragment.PhotoAlbumFragment
import com.cydalin.telberel.ui.fragment.VideoAlbumFragment
import app.util.filesize.FileSizeFormatter
import listener.AlbumListener

class TelbeRelAlbumActivity : CommonBaseActivity(), AlbumListener {

    /**
     * Created in initViews and also read by the tab listener to reach the fragment for a selected
     * tab.
     */
    private var mAdapter: ImportPagerAdapter? = null
    lateinit var mViewPager: ViewPager
    var mTabLayout: TabLayout? = null

    /*底部发送面板*/
    private var sendPanel: View? = null
    private var sendFileInfo: TextView? = null
    private var sendFileSize: TextView? = null
    private var btnSend: Button? = null
    /**
     * Only ever assigned false in the shown code, so it never alters the panel logic.
     */
    private var isCancelAllSelected: Boolean = false

    // 0: photo tab, 1: video tab
    var type = 0
    /**
     * Keyed by pager position; filled lazily by ImportPagerAdapter.getItem so each position keeps
     * one fragment instance.
     */
    var mFragmentMap: HashMap<Int, BaseAlbumFragment> =
        HashMap<Int, BaseAlbumFragment>()

    companion object {
        var mShowPhotoFragment = false
        // Shared by static reference, so every reader sees the same selection; onCreate and
        // onDestroy replace it with an empty instance to drop any earlier selection.
        var mImportFilesInfo = SecretImportFilesInfo()

        // Sets the static flag before launching, because onCreate reads it to choose the first
        // tab; a null activity leaves the flag set but starts nothing.
        @JvmStatic
        fun start(activity: Activity?, showPhoto: Boolean, requestCode: Int) {
            mShowPhotoFragment = showPhoto
            activity?.startActivityForResult(Intent(activity, TelbeRelAlbumActivity::class.java), requestCode)
        }
    }
    

    /**
     * Chooses the icon by comparing the title with the localized photo string, ignoring case; any
     * other title, including an empty one, gets the video icon.
     */
    fun createTabView(inflater: LayoutInflater, title: String): View {
        val tab_img =
            inflater.inflate(R.layout.item_recovery_tab, mTabLayout, false)
        val txt_title = tab_img.findViewById<View>(R.id.txt_title) as TextView
        val iv_icon = tab_img.findViewById<View>(R.id.iv_icon) as ImageView
        txt_title.text = title
        iv_icon.setImageDrawable(
            if (getString(CommonR.string.transfer_tab_photo)
                    .equals(title, ignoreCase = true)
            ) resources.getDrawable(R.drawable.recovery_photo_btn_bg, null)!! else resources.getDrawable(
                R.drawable.recovery_video_btn_bg, null
            )!!
        )
        return tab_img
    }

    /**
     * OK in the dialog means import internally; any other event type imports with importInternal
     * false.
     */
    fun handleImportEvent(type: CommonBaseDialog.EventType) {
        showLoadingDialog()
        val importInternal = type === CommonBaseDialog.EventType.OK
        // The callback hops to the UI thread for all view work; a false result only hides the
        // loader, so the user stays on the screen with the selection intact.
        SecretUtil.INSTANCE.importFiles(mImportFilesInfo, importInternal) { success ->
            if (success!!) {
                runOnUiThread {
                    dismissLoadingDialog()
                    val message = String.format(getString(CommonR.string.dr_fone_successfully))
                    ToastUtils.show(applicationContext, message)
                    // RESULT_OK tells the caller that launched this screen through start() that
                    // files were imported.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                runOnUiThread {
                    dismissLoadingDialog()
                }
            }
        }
    }
    

    fun initViews() {
        findViewById<View>(R.id.iv_back)!!.setOnClickListener {
            finish()
        }

        /*底部发送面板t*/
        sendPanel = findViewById(R.id.send_panel)
        sendFileInfo = findViewById<View>(R.id.send_file_info) as TextView
        sendFileSize = findViewById<View>(R.id.send_file_size) as TextView
        btnSend = findViewById<View>(R.id.btn_send) as Button
        btnSend!!.text = getString(CommonR.string.panel_import)
        // Any failure while building or showing the dialog is printed and swallowed, so the tap
        // then does nothing.
        btnSend!!.setOnClickListener {
            try {
                TelbeRelImportDialog(this) { eventType ->
                    handleImportEvent(eventType)
                }.show()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /*ViewPage管理*/
        mViewPager = findViewById<ViewPager>(R.id.vp_pager)!!
        mAdapter = ImportPagerAdapter(supportFragmentManager)
        // The adapter must be set before setupWithViewPager, because the TabLayout builds its tabs
        // from the adapter's count.
        mViewPager.setAdapter(mAdapter)
        mViewPager.setCurrentItem(type)
        // A limit equal to the tab count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(TABS.values().size)
        mTabLayout = findViewById<View>(R.id.tabs) as TabLayout
        mTabLayout!!.setupWithViewPager(mViewPager)
        val inflater = layoutInflater
        // Must run after setupWithViewPager: setupTabs looks tabs up by ordinal and asserts they
        // exist.
        setupTabs(inflater)
        // The listener is added after the custom views are installed, because its callbacks look
        // up views inside tab.customView with non-null assertions.
        mTabLayout!!.addOnTabSelectedListener(createTabListener())
        mTabLayout!!.getTabAt(type)?.select()
    }

    /**
     * Maps each TABS entry to its localized title by enum name, falling back to an empty title,
     * then puts the inflated view on the existing tab at the same ordinal with a transparent
     * background.
     */
    private fun setupTabs(inflater: LayoutInflater) {
        for (tabs in TABS.values()) {
            val title: String
            title = if (tabs.name.equals("Photo", ignoreCase = true)) {
                getString(CommonR.string.transfer_tab_photo)
            } else if (tabs.name.equals("Video", ignoreCase = true)) {
                getString(CommonR.string.transfer_tab_video)
            } else {
                ""
            }
            val tab_view: View = createTabView(inflater, title)
            mTabLayout!!.getTabAt(tabs.ordinal)!!.view.setBackgroundColor(Color.TRANSPARENT)
            mTabLayout!!.getTabAt(tabs.ordinal)!!.customView = tab_view
        }
    }

    fun createTabListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            /**
             * Marks the icon, title and background of the tab as selected so their state drawables
             * switch, then moves the pager to match the tab.
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                val txt_title =
                    tab.customView!!.findViewById<View>(R.id.txt_title) as TextView
                val ll_tab_bg =
                    tab.customView!!.findViewById<View>(R.id.ll_tab_bg) as LinearLayout
                val iv_icon =
                    tab.customView!!.findViewById<View>(R.id.iv_icon) as ImageView
                iv_icon.isSelected = true
                txt_title.isSelected = true
                ll_tab_bg.isSelected = true
                mViewPager!!.setCurrentItem(tab.position)
                val adapter = mAdapter
                if (adapter != null) {
                    // getItem returns the cached instance for this position, so this reaches the
                    // fragment already shown in the pager.
                    val fragment = adapter.getItem(tab.position)
                    if (fragment is BaseAlbumFragment) {
                        fragment.loadMoreIfEmpty()
                    }
                }
            }

            /**
             * Clears the same three selected flags that onTabSelected set.
             */
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val txt_title =
                    tab.customView!!.findViewById<View>(R.id.txt_title) as TextView
                val ll_tab_bg =
                    tab.customView!!.findViewById<View>(R.id.ll_tab_bg) as LinearLayout
                val iv_icon =
                    tab.customView!!.findViewById<View>(R.id.iv_icon) as ImageView
                iv_icon.isSelected = false
                txt_title.isSelected = false
                ll_tab_bg.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_space_album)
        // A non-null bundle means the activity is being recreated after being killed, so an exit
        // event is posted and the startup activity is launched in a new task; the code below still
        // runs and builds the views.
        if (savedInstanceState != null) {
            //重启到启动页
            val app = AppModuleApplication.sApplication
            if (app is AppModuleApplication) {
                try {
                    app.postExitEvent()
                    val mainIntent = Intent(app, AppStartupActivity::class.java);
                    // NEW_TASK is needed because the launch uses the application context, not an
                    // activity.
                    mainIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(mainIntent)
                } catch (e: Exception) {
                    Logger.error("TelbeRelMainActivity", "重启到启动页失败Exception=$e")
                    finish()
                }
            }
        }

        // Photo maps to page 0 and video to page 1, matching the TABS order.
        type = if (mShowPhotoFragment) 0 else 1
        mImportFilesInfo = SecretImportFilesInfo()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mImportFilesInfo = SecretImportFilesInfo()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the send panel on each resume, so selection changes made while the screen was
        // hidden show up.
        onSelectionChanged()
    }

    inner class ImportPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Returns the cached fragment if one exists; otherwise it builds the fragment for TABS[i]
         * and stores it. An index outside TABS would throw.
         */
        override fun getItem(i: Int): Fragment {
            if (mFragmentMap.containsKey(i)) {
                return mFragmentMap.get(i)!!
            }
            val tab = TABS.values()[i]
            val fragment: BaseAlbumFragment = when (tab) {
                TelbeRelAlbumActivity.TABS.Photo -> PhotoAlbumFragment()
                TelbeRelAlbumActivity.TABS.Video -> VideoAlbumFragment()
            }
            mFragmentMap.put(i, fragment)
            return fragment
        }

        override fun getCount(): Int {
            return TABS.values().size
        }

        /**
         * Returning null means the adapter saves no state of its own.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }

    /**
     * The declaration order sets the pager positions and the tab indexes, with Photo at 0 and
     * Video at 1.
     */
    enum class TABS {
        Photo, Video
    }

    override fun onSelectionChanged() {
        // With nothing selected the panel is hidden; otherwise it shows the count and formatted
        // total size. For example, 3 files give "3 " followed by the transfer_select string.
        if (mImportFilesInfo.getFileNumbers() == 0) {
            if (sendPanel!!.visibility == View.VISIBLE && !isCancelAllSelected) {
                isCancelAllSelected = false
            }
            sendPanel!!.visibility = View.GONE
        } else {
            sendPanel!!.visibility = View.VISIBLE
            sendFileInfo!!.text =
                String.format(
                    "%d ",
                    mImportFilesInfo.getFileNumbers()
                ) + getString(CommonR.string.transfer_select)
            val fileSize =
                " " + FileSizeFormatter.format2(mImportFilesInfo.totalSize)
            sendFileSize!!.text = fileSize

        }
    }
}
