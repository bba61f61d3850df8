/*
 * Builds the settings screen. Switches and value labels are filled from SettingsRepository's
 * settings flow, and switch changes are written straight back to it. Language, theme and
 * download-quality choices open bottom sheets on the child fragment manager, and their picks come
 * back through fragment result listeners registered first. The screen also hides the update-check
 * rows when UpdateGateway is disabled, counts and deletes files in the app's external downloads
 * directory behind a confirmation dialog, then refreshes the storage quota. The account section is
 * shown only while ProfileStore emits a non-null profile. Collectors run in the view lifecycle
 * scope.
 */
package com.veldevex.tube.ui.settings

import app.me.InjectedFragmentBase
import account.ProfileStore
import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.databinding.FragmentSettingsBinding
import com.veldevex.tube.play.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import service.StorageManager
import service.UpdateGateway
import settings.SettingsRepository
import theme.ThemeManager

@AndroidEntryPoint
class SettingsFragment : InjectedFragmentBase(22) {

    /**
     * These helpers need no fragment state. qualityLabel shows any value other than low or high as
     * medium, and themeLabel shows an unknown mode as the plain system label.
     */
    companion object {
        /**
         * Recursively delete files/dirs in [dir]. Returns the count of
         * deleted files (not directories). Returns 0 if dir doesn't exist.
         */
        fun deleteRecursive(dir: java.io.File): Int {
            if (!dir.exists()) return 0
            var count = 0
            // listFiles returns null for a non-directory or an I/O error, and then nothing is
            // counted.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    // A subdirectory's contents are deleted and counted first so the emptied
                    // directory can then be deleted. The directory itself adds nothing to the
                    // count, and the top-level dir is never deleted.
                    count += deleteRecursive(file)
                    file.delete()
                } else {
                    // Only successful deletions count, so a file that fails to delete stays in
                    // place uncounted. For example, a.mp4 plus sub/b.mp4 returns 2.
                    if (file.delete()) count++
                }
            }
            return count
        }


        /** Map download quality tier to a localized label. */
        private fun qualityLabel(ctx: android.content.Context, quality: String): String = when (quality) {
            "low" -> ctx.getString(R.string.settings_quality_low)
            "high" -> ctx.getString(R.string.settings_quality_high)
            else -> ctx.getString(R.string.settings_quality_medium)
        }

        /** Map theme mode to a localized label. */
        private fun themeLabel(ctx: android.content.Context, mode: String): String = when (mode) {
            "light" -> ctx.getString(R.string.settings_theme_light)
            "dark" -> ctx.getString(R.string.settings_theme_dark)
            "system" -> {
                // Show which theme the system setting currently resolves to.
                val isDark = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                // For "system" in night mode, the dark label is passed as the format argument, so
                // the row shows the system label with the resolved theme inside it.
                val resolvedName = if (isDark) ctx.getString(R.string.settings_theme_dark)
                    else ctx.getString(R.string.settings_theme_light)
                ctx.getString(R.string.settings_theme_system_resolved, resolvedName)
            }
            else -> ctx.getString(R.string.settings_theme_system)
        }
    }

    /**
     * These are filled by Hilt field injection when the fragment attaches, so they are ready by
     * onViewCreated.
     */
    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var updateGateway: UpdateGateway
    @Inject lateinit var storageManager: StorageManager
    // Profile store used by the account section.
    @Inject lateinit var profileStore: ProfileStore

    /**
     * This is nulled in onDestroyView, so every later use goes through safe calls.
     */
    private var binding: FragmentSettingsBinding? = null
    /**
     * A new instance is created on each view creation and used by the theme result listener.
     */
    private lateinit var themeManager: ThemeManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSettingsBinding.bind(view)

        themeManager = ThemeManager(requireContext())

        // Toolbar back.
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }

        // Consume fragment result from LanguageSelectionBottomSheet
        childFragmentManager.setFragmentResultListener(
            "language_selection_request", viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getString(LanguageSelectionBottomSheet.BUNDLE_KEY_LANGUAGE) != null) {
                // Any non-null language result recreates the activity so resources load for the
                // new locale. The value itself is not read here.
                requireActivity().recreate()
            }
        }

        // Consume quality bottom sheet result
        childFragmentManager.setFragmentResultListener(
            "quality_selection_request", viewLifecycleOwner
        ) { _, bundle ->
            val key = bundle.getString(QualitySelectionBottomSheet.BUNDLE_KEY_QUALITY)
            if (key != null) {
                // Only the raw key is stored. The quality label text is set solely by the settings
                // collector below.
                settingsRepository.setDownloadQualityPreference(key)
            }
        }

        // Consume theme bottom sheet result
        childFragmentManager.setFragmentResultListener(
            "theme_selection_request", viewLifecycleOwner
        ) { _, bundle ->
            val mode = bundle.getString(ThemeSelectionBottomSheet.BUNDLE_KEY_THEME)
            if (mode != null) {
                // applyTheme receives only a context and not the mode, so the mode is stored
                // first.
                themeManager.setMode(mode)
                ThemeManager.applyTheme(requireContext())
            }
        }

        // Settings state collector.
        binding?.rootView?.let { root ->
            val audioOnlySwitch = root.findViewById<SwitchMaterial>(R.id.audioOnlySwitch)
            val backgroundPlaySwitch = root.findViewById<SwitchMaterial>(R.id.backgroundPlaySwitch)
            val wifiOnlyDownloadsSwitch = root.findViewById<SwitchMaterial>(R.id.wifiOnlySwitch)
            val languageValue = root.findViewById<TextView>(R.id.languageValue)
            val themeValue = root.findViewById<TextView>(R.id.themeValue)
            val downloadQualityValue = root.findViewById<TextView>(R.id.downloadQualityValue)
            // The context is captured once. If the fragment has none, no settings are collected
            // and the views keep their layout defaults.
            val ctx = context
            if (ctx != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Each emission overwrites all six views from the same settings snapshot.
                    settingsRepository.settings.collect { settings ->
                        audioOnlySwitch?.isChecked = settings.audioOnly
                        backgroundPlaySwitch?.isChecked = settings.backgroundPlay
                        wifiOnlyDownloadsSwitch?.isChecked = settings.wifiOnlyDownloads
                        languageValue?.text = settings.languageDisplayName
                        themeValue?.text = themeLabel(ctx, settings.themeMode)
                        downloadQualityValue?.text = qualityLabel(ctx, settings.downloadQuality)
                    }
                }
            }
        }

        // Wire click listeners for settings items
        binding?.rootView?.let { root ->
            val languageItem = root.findViewById<View>(R.id.languageItem)
            val themeItem = root.findViewById<View>(R.id.themeItem)
            val downloadQualityItem = root.findViewById<View>(R.id.downloadQualityItem)
            val supportItem = root.findViewById<View>(R.id.supportItem)
            // Downloads Library navigation
            val downloadsLibraryItem = root.findViewById<View>(R.id.downloadsLibraryItem)

            // The storage-location row below opens this same destination.
            downloadsLibraryItem?.setOnClickListener {
                findNavController().navigate(R.id.downloadLibraryFragment)
            }

            // Favorites navigation
            val favoritesItem = root.findViewById<View>(R.id.favoritesItem)
            favoritesItem?.setOnClickListener {
                findNavController().navigate(R.id.favoritesFragment)
            }

            val audioOnly = root.findViewById<SwitchMaterial>(R.id.audioOnlySwitch)
            val backgroundPlay = root.findViewById<SwitchMaterial>(R.id.backgroundPlaySwitch)
            val wifiOnlyDownloads = root.findViewById<SwitchMaterial>(R.id.wifiOnlySwitch)

            languageItem?.setOnClickListener {
                // The sheets are shown on childFragmentManager because that is where the result
                // listeners above are registered. Results sent elsewhere would not reach them.
                LanguageSelectionBottomSheet().show(childFragmentManager, null)
            }

            themeItem?.setOnClickListener {
                ThemeSelectionBottomSheet().show(childFragmentManager, null)
            }

            downloadQualityItem?.setOnClickListener {
                QualitySelectionBottomSheet().show(childFragmentManager, null)
            }

            supportItem?.setOnClickListener {
                findNavController().navigate(R.id.supportFragment)
            }

            // Hide update-check UI when update checks are not available
            val updateCheckItem = root.findViewById<View>(R.id.updateCheckItem)
            val updateCheckDivider = root.findViewById<View>(R.id.updateCheckDivider)
            val availableVersionsItem = root.findViewById<View>(R.id.availableVersionsItem)
            val availableVersionsDivider = root.findViewById<View>(R.id.availableVersionsDivider)

            // Only visibility is changed, so no click behavior is attached to these rows here.
            if (!updateGateway.isEnabled) {
                updateCheckItem?.visibility = View.GONE
                updateCheckDivider?.visibility = View.GONE
                availableVersionsItem?.visibility = View.GONE
                availableVersionsDivider?.visibility = View.GONE
            }

            // Each toggle is persisted as soon as it changes, with no save step.
            audioOnly?.setOnCheckedChangeListener { _, checked ->
                settingsRepository.setAudioOnly(checked)
            }
            backgroundPlay?.setOnCheckedChangeListener { _, checked ->
                settingsRepository.setBackgroundPlay(checked)
            }
            wifiOnlyDownloads?.setOnCheckedChangeListener { _, checked ->
                settingsRepository.setWifiOnlyDownloads(checked)
            }
        }

        // Storage location + clear downloads
        binding?.rootView?.let { root ->
            val storageLocationItem = root.findViewById<View>(R.id.storageLocationItem)
            val clearDownloadsItem = root.findViewById<View>(R.id.clearDownloadsItem)

            storageLocationItem?.setOnClickListener {
                findNavController().navigate(R.id.downloadLibraryFragment)
            }

            // Direct destructive action with confirmation dialog.
            // Deletes all files from the downloads directory.
            clearDownloadsItem?.setOnClickListener {
                // getExternalFilesDir returns null when shared storage is unavailable.
                val downloadsDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // walkBottomUp also visits subdirectories and counts only files, which matches
                // what deleteRecursive counts. For example, three files spread over two folders
                // show 3 in the dialog.
                val itemCount = downloadsDir?.walkBottomUp()?.count { it.isFile } ?: 0
                // A missing directory or zero files gives a toast instead of the dialog.
                if (downloadsDir == null || itemCount == 0) {
                    Toast.makeText(requireContext(), R.string.settings_clear_downloads_empty, Toast.LENGTH_SHORT).show()
                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.settings_clear_downloads)
                        .setMessage(getString(R.string.settings_clear_downloads_confirm, itemCount))
                        .setPositiveButton(R.string.btn_delete_all) { _, _ ->
                            deleteRecursive(downloadsDir)
                            // Deletion runs synchronously in the dialog callback before this toast
                            // is shown.
                            Toast.makeText(requireContext(), R.string.settings_clear_downloads_success, Toast.LENGTH_SHORT).show()
                            // The quota is recomputed so the bar reflects the freed space.
                            refreshStorageQuota()
                        }
                        .setNegativeButton(R.string.btn_cancel, null)
                        .show()
                }
            }

            // This shows the initial quota when the view is created.
            refreshStorageQuota()
        }

        // Account section
        binding?.rootView?.let { root ->
            val accountSectionHeader = root.findViewById<View>(R.id.accountSectionHeader)
            val accountSectionCard = root.findViewById<View>(R.id.accountSectionCard)
            val signOutSubtitle = root.findViewById<TextView>(R.id.signOutSubtitle)
            val signOutItem = root.findViewById<View>(R.id.signOutItem)

            signOutItem?.setOnClickListener {
                // Visibility is not changed here. The account section follows whatever the profile
                // collector below receives.
                profileStore.signOut()
            }

            // Observe profile state and update account section.
            // Uses viewLifecycleOwner so the coroutine is cancelled when the
            // Fragment view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // A null profile hides the header and card. A signed-in profile shows both and
                // puts its display name under the sign-out row.
                profileStore.observeCurrent().collect { profile ->
                    val signedIn = profile != null
                    accountSectionHeader?.isVisible = signedIn
                    accountSectionCard?.isVisible = signedIn
                    signOutSubtitle?.text = profile?.displayName
                }
            }
        }
    }

    override fun onDestroyView() {
        // Once binding is null, refreshStorageQuota becomes a no-op through its safe call.
        binding = null
        super.onDestroyView()
    }

    /** Recalculate and display storage quota bar. */
    private fun refreshStorageQuota() {
        // Without a binding, nothing is refreshed.
        binding?.rootView?.let { root ->
            val storageQuotaValue = root.findViewById<TextView>(R.id.storageQuotaValue)
            val storageQuotaProgress = root.findViewById<android.widget.ProgressBar>(R.id.storageQuotaProgress)

            val context = context
            // The quota needs a context, so nothing is launched while the fragment is detached.
            if (context != null) {
                // viewLifecycleOwner scope cancels the work when the Fragment view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    val quota = settingsRepository.getStorageQuota(context)
                    storageQuotaValue?.text = Formatter.formatShortFileSize(context, quota.usedBytes)
                    // percentUsed is assigned straight to the progress value with no scaling.
                    storageQuotaProgress?.progress = quota.percentUsed
                }
            }
        }
    }
}
