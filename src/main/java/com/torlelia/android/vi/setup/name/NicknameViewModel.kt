/*
 * Drives the nickname setup screen: on create it asks nameManager for nickname-scope names, keeps
 * only the active ones as unselected NameItems, and shows a retryable snackbar if loading fails.
 * Row clicks go through one shared listener that leaves at most one item selected. Continue saves
 * the selected title, downloads it, and advances onboarding whether the download succeeds or
 * fails. onCreate takes the binding from the hosting NicknameActivity, so it must run before any
 * load error can show a snackbar on binding.root.
 */
package com.torlelia.android.vi.setup.name

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.Bindable
import com.google.android.material.snackbar.Snackbar
import com.torlelia.android.component.R
import com.torlelia.android.vi.binding.NicknameActivityBinding
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.namefile.NameFileHelper
import com.torlelia.android.vi.namefile.SessionInfo
import com.torlelia.android.vi.setup.NameManager
import com.torlelia.android.vi.setup.OnboardingManager
import com.torlelia.android.vi.setup.SetupBaseActivity
import com.torlelia.android.vi.setup.SetupStep
import com.torlelia.android.vi.y.compat.CompatHelper
import me.tatarka.bindingcollectionadapter2.ItemBinding

class NicknameViewModel(val activity: Activity,
                        private val analyticsManager: AnalyticsManager,
                        val onboardingManager: OnboardingManager,
                        private val nameManager: NameManager,
                        private val compatHelper: CompatHelper) : SetupBaseActivity() {

    /**
     * Set true when a load starts and back to false in either load callback.
     */
    @get:Bindable
    var loading = false
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    @get:Bindable
    var names: List<NameItem>? = null
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    lateinit var binding: NicknameActivityBinding
    /**
     * Kept so that a retry can dismiss the snackbar it replaces.
     */
    private var snackbar: Snackbar? = null

    // Selecting an item deselects all others
    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(selectedListItem: NameItem) {
            AppLogger.debug(TAG, "onItemClick() called for item: ${selectedListItem.title}")
            // Clicking an item that is already selected does nothing, so a tap never clears the
            // selection.
            if (!selectedListItem.selected) {
                selectedListItem.selected = true
                // NameItem doesn't override equals, so this compares by identity: two rows with
                // the same title are still treated as separate items.
                names?.filter { it != selectedListItem }?.forEach {
                    it.selected = false
                }
                notifyPropertyChanged(57)
            }
        }
    }

    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(20, R.layout.nickname_item)
            .bindExtra(76, itemClickListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails if the view model is hosted by any other activity type.
        binding = (activity as NicknameActivity).binding
        onboardingManager.fireEvent("setupNickname_LB")
        binding.submitButton.requestFocus()

        loadNames()
    }

    private fun loadNames() {
        loading = true
        // Dismisses a leftover error snackbar so repeated retries don't stack messages.
        snackbar?.dismiss()
        nameManager.loadNames(NameManager.NameScope.NICKNAME, object: NameManager.NameLoadCallback {
            override fun onLoadFailed() {
                AppLogger.warn(TAG, "Failed to load names")
                loading = false
                showLoadError()
            }

            override fun onNamesLoaded(names: List<SessionInfo>) {
                AppLogger.debug(TAG, "Loaded names: $names")
                loading = false
                // Qualified because the callback parameter shadows the property. For example, an
                // active session named " Ana " becomes an unselected item titled "Ana", and
                // inactive sessions are dropped.
                this@NicknameViewModel.names = names
                        .filter { it.active }
                        .map { NameItem(it.name.trim(), selected = false) }
            }
        })
    }

    private fun showLoadError() {
        // The indefinite snackbar stays on screen until its retry action calls loadNames, which
        // dismisses it.
        snackbar = Snackbar.make(binding.root, R.string.names_nickname_load_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.names_failed_retry) {
                    loadNames()
                }
        snackbar?.setActionTextColor(compatHelper.getColor2(R.color.yellow))
        snackbar?.show()
    }

    fun onContinueClicked(view: View) {
        // When names hasn't loaded yet, the safe call skips the whole save-and-download step.
        names?.first { it.selected }?.let {
            val name = it.title
            // The name is saved before its download starts, so it stays stored even if the
            // download later fails.
            nameManager.saveName(name, true, true)
            nameManager.downloadName(name, NameManager.NameScope.NICKNAME, object : NameFileHelper.DownloadCallbacks {
                override fun onError(nameFile: String) {
                    AppLogger.warn(TAG, "onNameDownloadsFailed for name:$name, file: $nameFile")
                    // A failed download still moves onboarding past this step, the same as a
                    // completed one.
                    onboardingManager.progress(SetupStep.NICKNAME, activity)
                }

                override fun onComplete() {
                    AppLogger.debug(TAG, "onNameDownloadsComplete for name: $name")
                    onboardingManager.progress(SetupStep.NICKNAME, activity)
                }
            })
        }
    }

    /**
     * Returns false both before names load and when no item is selected.
     */
    fun hasSelection(): Boolean = names?.any { it.selected } ?: false

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on the first display.
        analyticsManager.track("Setup Nickname Screen")
    }

    interface ItemClickListener {
        fun onItemClick(selectedListItem: NameItem)
    }

    companion object {
        private const val TAG = "NicknameViewModel"
    }
}
