/*
 * Drives the name picker screen. trackScreen takes the binding from the hosting NameActivity and
 * starts an asynchronous load through NameManager. NameLoadCallback splits the result into active
 * entries, which become nickname items in names, and inactive ones in allNames, which are searched
 * by the typed query through filteredNames; a failed load shows a retry snackbar instead. Clicking
 * an item leaves it the only selected one across both lists and streams a sample. Confirming saves
 * the selected name, downloads its files and finishes the activity.
 */
package com.torlelia.android.vi.profile.account.name

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.Bindable
import com.google.android.material.snackbar.Snackbar
import com.torlelia.android.component.BR
import com.torlelia.android.component.R
import com.torlelia.android.vi.base.BaseViewModel
import com.torlelia.android.vi.binding.NameActivityBinding
import com.torlelia.android.vi.di.AnalyticsManager
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.audio.AudioPlayer
import com.torlelia.android.vi.audio.MediaFilePlayer
import com.torlelia.android.vi.audio.MediaFilePlayerFactory
import com.torlelia.android.vi.models.data.access.User
import com.torlelia.android.vi.namefile.NameFileHelper
import com.torlelia.android.vi.namefile.SessionInfo
import com.torlelia.android.vi.setup.NameManager
import com.torlelia.android.vi.setup.NameManager.NameScope
import com.torlelia.android.vi.util.UserHelper
import com.torlelia.android.vi.y.compat.CompatHelper
import io.realm.Realm
import me.tatarka.bindingcollectionadapter2.ItemBinding

class NameViewModel(private val activity: Activity,
                    private val nameManager: NameManager,
                    private val compatHelper: CompatHelper,
                    private val audioStreamPlayerFactory: MediaFilePlayerFactory,
                    private val realm: Realm,
                    private val handler: Handler,
                    private val onNicknameSelectedListener: PositionListener,
                    private val analyticsManager: AnalyticsManager,
                    userHelper: UserHelper
) : BaseViewModel(), NameItem.OnNameClickListener {

    val itemBinding: ItemBinding<NameItem> =
            ItemBinding.of<NameItem>(BR.item, R.layout.name_item_v2)!!
    @get:Bindable
    var names = listOf<NameItem>()
        set(names) {
            field = names
            notifyPropertyChanged(BR.names)
        }
    @get:Bindable
    var isLoading = false
        set(loading) {
            field = loading
            notifyPropertyChanged(BR.loading)
        }
    /**
     * This is assigned by the init block at the end of the class and is read by prefillFirstName
     * and buildItems.
     */
    private val user: User
    /**
     * An empty query makes filteredNames empty instead of listing every name.
     */
    private var query = ""
    private var currentStream: MediaFilePlayer? = null
    private var allNames = listOf<NameItem>()

    override fun trackScreen(args: Bundle?) {
        super.trackScreen(args)
        // This must run before any load can fail, because showLoadError reads the lateinit
        // binding. The cast throws if the host is not a NameActivity.
        binding = (activity as NameActivity).binding
        loadNames()
        analyticsManager.trackScreen("Profile Account Name Screen")
    }

    override fun onCleared() {
        realm.close()
    }

    private lateinit var binding: NameActivityBinding
    private var snackbar: Snackbar? = null

    private fun loadNames() {
        isLoading = true
        // A retry dismisses the previous error snackbar before loading again.
        if (snackbar != null) {
            snackbar!!.dismiss()
        }
        nameManager.loadNames(NameLoadCallback(this))
    }

    private fun showLoadError() {
        snackbar = Snackbar.make(binding.root, R.string.names_name_load_failed, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.names_failed_retry, View.OnClickListener { loadNames() })
        snackbar?.setActionTextColor(compatHelper.getColor2(R.color.yellow))
        snackbar?.show()
    }

    fun prefillFirstName(): String {
        // Prefilling happens only when the stored name equals the first name. For example, name
        // "Ana" with firstName "Ana" returns "Ana" and sets the filter. A stored nickname such as
        // "Annie" returns "" and leaves the query unchanged.
        return if (!user.name.isNullOrEmpty() && user.name == user.firstName) {
            val firstName = user.firstName ?: ""
            setQuery(firstName as CharSequence)
            firstName
        } else {
            ""
        }
    }

    // Names from allNames that start with the current query, ignoring case
    val filteredNames: List<NameItem>
        get() {
            if (query.isEmpty()) return listOf()
            val lowerCaseName = query.lowercase()
            // For example, the query "an" matches "Anna" and "ANDY" but not "Dan".
            return allNames.filter { it.title.lowercase().startsWith(lowerCaseName) }
        }

    fun setQuery(query: CharSequence?) {
        setQuery(query?.toString() ?: "")
    }

    private fun setQuery(query: String) {
        this.query = query
        notifyPropertyChanged(BR.filteredNames)
    }

    fun onConfirmClick(view: View) {
        // Both lists are searched because the selection may be a search result or a listed
        // nickname. Nothing happens when no item is selected.
        val found = (allNames + names).firstOrNull { it.isSelected }
        found ?: return
        val name = found.title
        // The name is saved before the download starts. The activity finishes after either the
        // success callback or the error callback.
        nameManager.saveName(name, found.isNickname)
        val nameType = getNameType(found)
        nameManager.downloadNames(name, nameType, object : NameFileHelper.DownloadCallbacks {
            override fun onError(nameFile: String) {
                AppLogger.warn(TAG, "onNameDownloadsFailed for name: $name, file: $nameFile")
                activity.finish()
            }

            override fun onComplete() {
                AppLogger.debug(TAG, "onNameDownloadsComplete for name: $name")
                activity.finish()
            }
        })
    }

    private fun getNameType(item: NameItem): NameScope {
        return if (!item.isNickname) NameScope.NAME else NameScope.NICKNAME
    }

    override fun onNameClicked(item: NameItem) {
        // Matching uses the == comparison NameItem inherits, and it deselects every other item in
        // both lists.
        for (n in allNames + names) {
            n.isSelected = n == item
        }
        playSample(item)
    }

    private fun playSample(item: NameItem) {
        // Stops any sample that is still playing so two clips never overlap.
        if (currentStream != null)
            currentStream!!.stop()
        val nameType = getNameType(item)
        val url = nameManager.getNameUrl(item.title, nameType)
        if (url != null) {
            // The completion listener clears currentStream, so a later click has nothing to stop.
            val stream = audioStreamPlayerFactory.create(url, AudioPlayer.Listener { _, _ ->
                currentStream = null
                AppLogger.debug(TAG, "Completed streaming $url")
            })
            // The stream is kept as currentStream only when prepare reports success.
            if (stream.prepare()) {
                currentStream = stream
                AppLogger.info(TAG, "Streaming $url")
            }
        } else {
            AppLogger.warn(TAG, "Failed to construct URL for name ${item.title}")
        }
    }

    interface PositionListener {
        fun onPositionSelected(pos: Int)
    }

    class NameLoadCallback(private val nameViewModel: NameViewModel) : NameManager.NameLoadCallback {
        override fun onLoadFailed() {
            AppLogger.warn(TAG, "Failed to load names")
            nameViewModel.isLoading = false
            nameViewModel.showLoadError()
        }

        override fun onNamesLoaded(names: List<SessionInfo>) {
            AppLogger.debug(TAG, "Loaded names: $names")
            // we have names
            nameViewModel.isLoading = false
            // Inactive entries become plain name items used for search, and active entries become
            // nickname items for the list. filteredNames is refreshed because allNames has
            // changed.
            nameViewModel.allNames = buildItems(names, false)
            nameViewModel.names = buildItems(names, true)
            nameViewModel.notifyPropertyChanged(BR.filteredNames)
            // If an item was preselected, the scroll to it is posted to the handler, so it runs
            // later on that handler's thread rather than inside this callback.
            val pos = nameViewModel.names.indexOfFirst { it.isSelected }
            if (pos != -1)
                nameViewModel.handler.post(ScrollToPositionTask(pos))
        }

        private fun buildItems(namesWithData: List<SessionInfo>, isActive: Boolean): List<NameItem> {
            // An item starts selected when the user's stored name matches the entry ignoring case.
            // The title is capitalized, so "anna" shows as "Anna".
            return namesWithData.filter { it.active == isActive }.map { NameItem(it.name.capitalize(), isActive, nameViewModel.user.name.equals(it.name, true), nameViewModel) }
        }

        private inner class ScrollToPositionTask(private val position: Int) : Runnable {
            override fun run() {
                nameViewModel.onNicknameSelectedListener.onPositionSelected(position)
            }
        }
    }

    companion object {
        private const val TAG = "NameViewModel"
    }

    init {
        user = userHelper.getUser(realm)
    }
}
