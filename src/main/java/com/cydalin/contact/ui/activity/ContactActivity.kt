/*
 * Screen that lists deleted contacts and lets the user recover a selection of them. Without
 * contact permission it shows an access prompt, requesting the permission automatically only once
 * and otherwise sending the user to app settings. With permission, a refresh scans on a worker
 * thread and then fills the adapter on the UI thread. After recovery, a success dialog can open
 * the system contacts app, and returning from it offers a rating dialog.
 */
package com.cydalin.contact.ui.activity

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.billing.AppConfig
import app.billing.PageNavigator
import app.ui.contact.ActivityContactBinding
import com.cydalin.common.R
import com.cydalin.common.base.DialogEvent
import com.cydalin.common.base.ui.activity.CommonBaseViewBindActivity
import com.cydalin.common.util.SpUtils
import com.cydalin.common.util.ThreadUtils
import com.cydalin.common.util.analytics.AnalyticsConstants
import com.cydalin.common.util.analytics.AppAnalytics
import com.cydalin.contact.ContactHelper
import com.cydalin.contact.room.dbbean.ContactEntityBean
import adapter.ContactAdapter
import contactsync.ContactRecovery
import rating.RateDialogHelper
import recovery.dialog.RecoverySuccessDialog

class ContactActivity : CommonBaseViewBindActivity<ActivityContactBinding>(),
    ContactAdapter.OnSelectionChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private val keyContactAccessDialog = "keyContactAccessDialog"
    /**
     * Request codes that tell apart results from the permission prompt, the settings page and the
     * VIP page.
     */
    private val requestCodeContactPermission = 10010
    private val requestCodeDetailSetting = 10011
    private val requestCodeVip = 10012

    private var contactAdapter: ContactAdapter? = null
    /**
     * Set when the contacts app is launched after recovery, so onResume knows the user is
     * returning from it.
     */
    private var isRedirectContactApp = false


    override fun initBinding() {
        binding = ActivityContactBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Pads the root by the system bars on the left, right and bottom but not the top.
                v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    override fun initData() {

        binding!!.tvRequestAccess.setOnClickListener { openAppSettings() }
        binding!!.btnRecover.setOnClickListener { recoverContacts() }
        binding!!.ivBack.setOnClickListener { finish() }
        binding!!.tvSelectAll.setOnClickListener { contactAdapter!!.selectAll(lastSelectAll) }
        binding!!.refreshLayout.setOnRefreshListener(this)
    }

    override fun initListeners() {

        if (ContactHelper.hasContactPermissions(this)){

            binding!!.refreshLayout.isRefreshing = true
            onRefresh()
        }else{
            // 隐藏刷新控件
            binding!!.refreshLayout.isEnabled = false
            showOnly(binding!!.emptyAccess)
            // The automatic request happens only while this preference is true and clears it right
            // away, so later visits rely on the settings link.
            if (SpUtils.getInstance(this).getBoolean(keyContactAccessDialog, true)) {
                binding!!.root.post {
                    ActivityCompat.requestPermissions(this, ContactHelper.getPermissions(),
                        requestCodeContactPermission)
                    SpUtils.getInstance(application).putBoolean(keyContactAccessDialog, false)
                }
            }

        }
    }

    override fun onRefresh(){

        val context = applicationContext
        ThreadUtils.execute{
            ContactHelper.INSTANCE.refresh(context)
            // The finishing check skips the UI update once the activity is closing, though the
            // scan itself still completes.
            if (isFinishing) return@execute
            runOnUiThread{ updateDeletedList() }
        }
    }

    override fun finish() {

        super.finish()
        // Selection state lives in the shared helper instance, so it is reset here on leaving.
        ContactHelper.INSTANCE.setSelectFalse()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeDetailSetting) {
            // Pull to refresh is turned back on only if access was granted in settings; otherwise
            // the access prompt stays.
            if (ContactHelper.hasContactPermissions(this)) {
                binding!!.refreshLayout.isEnabled = true
                onRefresh()
            }

        }else if (requestCode == requestCodeVip){

            if (isUserLoggedIn()){
                if (contactAdapter != null) {
                    binding!!.tvSelectAll.visibility = View.VISIBLE
                    contactAdapter!!.refresh()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCodeContactPermission == requestCode) {
            // Reads the permission state again instead of grantResults, and records the outcome
            // before refreshing.
            val isAllow = ContactHelper.hasContactPermissions(this)
            AppAnalytics.trackAction(
                "ClickContactRecoveryPermission",
                "is_allow",
                AnalyticsConstants.toBooleanText(isAllow)
            )
            if (isAllow) {
                binding!!.refreshLayout.isEnabled = true
                onRefresh()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Cleared on every resume, so the rating dialog appears only on the first return after
        // opening the contacts app.
        if (isRedirectContactApp) {
            showRecoverDialog()
        }
        isRedirectContactApp = false

    }

    /**
     * True means the button currently reads select all. The label is only changed when this value
     * flips.
     */
    private var lastSelectAll = true
    override fun updateSelectionCount(count: Int) {

        val hasSelects = count != 0
        if (!hasSelects) {
            binding!!.llPanel.visibility = View.INVISIBLE
        } else {
            binding!!.tvCount.text = count.toString() + " " + getString(R.string.transfer_select)
            binding!!.llPanel.visibility = View.VISIBLE
        }

        // With 5 items, a count of 5 gives false and the button reads unselect all; a count of 3
        // gives true and it reads select all.
        val selectAll = count != contactAdapter!!.itemCount
        if (lastSelectAll == selectAll) {
            return
        }
        lastSelectAll = selectAll
        if (selectAll) {
            binding!!.tvSelectAll.setText(R.string.select_all)
        } else {
            binding!!.tvSelectAll.setText(R.string.unselect_all)
        }
    }

    override fun openVipPage() {
        AppConfig.setPurchaseSource("ContactRecovery")
        PageNavigator.openVipPage(this,requestCodeVip)
    }


    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        startActivityForResult(intent, requestCodeDetailSetting)
    }

    private fun recoverContacts() {

        AppAnalytics.trackAction("RecoverClick","source","ContactRecovery")

        val selects = contactAdapter!!.getItemList()
        // The same list given to recovery is passed to confirmRecover, which treats an empty list
        // as nothing left to show.
        ContactRecovery.recoverSelected(applicationContext,selects!!) {confirmRecover(selects!!)}
    }

    fun showRecoverDialog() {
        RateDialogHelper.showRateDialog(this, "ContactRecovery") { }
    }

    fun startContactApp() {
        val tel = Intent()
        tel.action = Intent.ACTION_VIEW
        tel.data = ContactsContract.Contacts.CONTENT_URI
        startActivity(tel)
        isRedirectContactApp = true
    }

    fun updateDeletedList(){
        binding!!.refreshLayout.isRefreshing = false

        val deletedList = ContactHelper.INSTANCE.deletedContact
        if (deletedList.isEmpty()){
            showOnly(binding!!.emptyContacts)
            return
        }
        // Sorts in place with the bean's compareTo, so names run alphabetically ignoring case and
        // nameless contacts come last.
        deletedList.sort()

        showOnly(binding!!.flData)
        // The adapter and its footer are created once; later refreshes only swap the list, so the
        // footer is never added twice.
        if (contactAdapter == null) {
            contactAdapter = ContactAdapter(deletedList, this)
            binding!!.rvContacts.adapter = contactAdapter
            binding!!.rvContacts.addFooterView(layoutInflater.inflate(R.layout.footer_empty_40dp, binding!!.rvContacts, false))
        } else {
            contactAdapter!!.setItemList(deletedList)
        }
    }

    /**
     * Hides all three content states and shows the given one. The select-all button is hidden for
     * the non-data states and shown with the data view for a logged-in user; otherwise it keeps
     * its visibility.
     */
    fun showOnly(viewObject: View){

        binding!!.emptyContacts.visibility = View.INVISIBLE
        binding!!.emptyAccess.visibility = View.INVISIBLE
        binding!!.flData.visibility = View.INVISIBLE
        if (viewObject != binding!!.flData) {
            binding!!.tvSelectAll.visibility = View.INVISIBLE
        } else if (isUserLoggedIn()){
            binding!!.tvSelectAll.visibility = View.VISIBLE
        }
        viewObject.visibility = View.VISIBLE
    }

    fun confirmRecover(selects: List<ContactEntityBean>) {

        if (selects.isEmpty()){
            showOnly(binding!!.emptyContacts)
        }else{
            // A count of 0 hides the selection panel and, for a non-empty list, sets the button
            // back to select all.
            updateSelectionCount(0)
        }
        contactAdapter!!.refresh()
        RecoverySuccessDialog(this).apply {
            setCallbackListener {
                handleDialogEvent(it as DialogEvent)
            }
        }.show()
    }

    fun handleDialogEvent(event: DialogEvent) {
        when (event) {
            // OK opens the system contacts list, cancel goes straight to the rating dialog, and
            // other events do nothing.
            DialogEvent.OK -> startContactApp()

            DialogEvent.CANCEL -> showRecoverDialog()

            else -> {}
        }
    }
}
