/*
 * Binds the settings screen to the interactor and to AppPreferences. onAttach collects the
 * settings flow and redraws every row through bind on each emission. It also installs the
 * listeners: switches and the font-size dialog save through the interactor in the presenter's
 * scope, and backup and restore open a document picker whose result returns through
 * onActivityResult. The daily-verse reminder lives only in AppPreferences; setReminder and
 * pickTime store its time through saveTime and schedule or cancel SyveTiaAlarm.
 */
package app.settings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.alarm.SyveTiaAlarm
import app.alarm.SyveTiaUtil
import app.data.AppPreferences
import app.data.Settings
import app.logger.Log
import app.presenter.flow.ComponentPresenter
import app.ui.dialog.AlertDialogs
import app.ui.dialog.ToastHelper
import app.ui.dialog.getLightPrimaryColor
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.settings.SettingsActivity
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings rows: shows the saved settings, saves each change through the interactor, runs
 * backup and restore through a picked document, and turns the daily-verse reminder on and off.
 */
class SettingsViewModel(
    private val activity: SettingsActivity,
    interactor: SettingsInteractor,
    private val appPreferences: AppPreferences,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ComponentPresenter<SettingsViewHolder, SettingsInteractor>(interactor, dispatcher) {

    companion object {
        /**
         * Request codes passed to startActivityForResult. onActivityResult uses them to tell the
         * backup and restore results apart.
         */
        const val CODE_BACKUP = 1001
        const val CODE_RESTORE = 1002

        /** fontSizeScale counts half steps of the normal size (4); the dialog offers 50 % to 200 %. */
        private val FONT_SIZE_SCALES = (2..8).toList()
    }

    override fun onAttach(view: SettingsViewHolder) {
        super.onAttach(view)
        // Rows are redrawn on every settings emission, and emissions with null data are skipped.
        model.observeSettings().onEach { it.data?.let { settings -> bind(view, settings) } }.launchIn(scope)

        view.fontSize?.setOnClickListener { selectFontSize() }
        view.keepScreenOn?.setOnCheckedChangeListener { _, on -> scope.launch { model.saveKeepScreenOn(on) } }
        view.nightModeOn?.setOnCheckedChangeListener { _, on -> scope.launch { model.saveNightModeOn(on) } }
        view.simpleReadingMode?.setOnCheckedChangeListener { _, on -> scope.launch { model.saveSimpleReadingModeOn(on) } }
        view.hideSearchButton?.setOnCheckedChangeListener { _, on -> scope.launch { model.saveHideSearchButton(on) } }
        view.backup?.setOnClickListener { pickDocument(Intent.ACTION_CREATE_DOCUMENT, CODE_BACKUP) }
        view.restore?.setOnClickListener { pickDocument(Intent.ACTION_OPEN_DOCUMENT, CODE_RESTORE) }
        view.rate?.setOnClickListener { rate() }
        view.version?.setDescriptionText(activity.packageManager.getPackageInfo(activity.packageName, 0).versionName)

        // The switch gets its saved state before the listener is installed, so this initial
        // setting does not call setReminder.
        view.reminderButton?.isChecked = appPreferences.isSyveTiaNotifyEnabled
        view.reminderButton?.setOnCheckedChangeListener { _, on -> setReminder(on) }
        // Falls back to the not-set string when no time text has been saved yet.
        view.syveTiaNotifyTime?.text = appPreferences.syveTiaNotifyTimeText
            ?: activity.getString(R.string.settings_daily_verse_time_not_set)
        view.syveTiaNotifyTitle?.setOnClickListener { pickTime() }
        view.syveTiaNotifyTime?.setOnClickListener { pickTime() }
    }

    private fun bind(view: SettingsViewHolder, settings: Settings) {
        // Converts the scale to a percentage: 4 shows "100%" and 6 shows "150%".
        view.fontSize?.setDescriptionText("${settings.fontSizeScale * 25}%")
        view.keepScreenOn?.isChecked = settings.keepScreenOn
        view.nightModeOn?.isChecked = settings.nightModeOn
        view.simpleReadingMode?.isChecked = settings.simpleReadingModeOn
        view.hideSearchButton?.isChecked = settings.hideSearchButton
        // These rows refresh themselves from the settings. The switches and time rows only take
        // the light primary text colour.
        listOf(view.fontSize, view.backup, view.restore, view.rate, view.version).forEach { it?.refresh(settings) }
        val textColor = getLightPrimaryColor(settings, activity.resources)
        listOf(view.keepScreenOn, view.nightModeOn, view.simpleReadingMode, view.hideSearchButton,
            view.reminderButton, view.syveTiaNotifyTitle, view.syveTiaNotifyTime).forEach { it?.setTextColor(textColor) }
    }

    private fun selectFontSize() {
        scope.launch {
            // indexOf gives -1 when the saved scale is not in 2..8, and that -1 is passed on as
            // the selected position.
            val current = FONT_SIZE_SCALES.indexOf(model.getSettings().fontSizeScale)
            // Labels follow the positions of FONT_SIZE_SCALES: position 0 reads "50%" and position
            // 6 reads "200%".
            val items = Array<String?>(FONT_SIZE_SCALES.size) { "${FONT_SIZE_SCALES[it] * 25}%" }
            AlertDialogs.showSingleChoiceDialog(activity, R.string.settings_font_size, items, current,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // which is the chosen position, mapped back to a scale, so position 2 saves 4.
                    scope.launch { model.saveFontSizeScale(FONT_SIZE_SCALES[which]) }
                })
        }
    }

    private fun pickDocument(action: String, requestCode: Int) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams, which
        // onActivityResult relies on.
        val intent = Intent(action).addCategory(Intent.CATEGORY_OPENABLE)
        if (requestCode == CODE_BACKUP) {
            // Backup creates a new JSON document with a suggested file name, while restore accepts
            // any type.
            intent.setType("application/json").putExtra(Intent.EXTRA_TITLE, "bible_backup.json")
        } else {
            intent.setType("*/*")
        }
        try {
            // A failure to start the picker, such as no app handling the intent, is logged and
            // shown as a general error toast.
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            Log.e(tag, "Failed to pick a document", e)
            ToastHelper.showToast(activity, R.string.toast_unknown_error)
        }
    }

    /**
     * The activity passes the picked document here: the backup is written to it or read from it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled picker, or a result without a URI, ends here with no toast.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        scope.launch {
            try {
                // Stream work runs on the IO dispatcher, and use closes the stream even when
                // backup or restore throws.
                withContext(Dispatchers.IO) {
                    when (requestCode) {
                        // A null stream from the content resolver throws at !! and leads to the
                        // failure toast below.
                        CODE_BACKUP -> activity.contentResolver.openOutputStream(uri)!!.use { model.backup(it) }
                        CODE_RESTORE -> activity.contentResolver.openInputStream(uri)!!.use { model.restore(it) }
                    }
                }
                ToastHelper.showToast(activity,
                    if (requestCode == CODE_BACKUP) R.string.toast_backup_done else R.string.toast_restore_done)
            } catch (e: Exception) {
                Log.e(tag, "Failed to back up or restore", e)
                ToastHelper.showToast(activity,
                    if (requestCode == CODE_BACKUP) R.string.toast_backup_failed else R.string.toast_restore_failed)
            }
        }
    }

    private fun rate() {
        try {
            // Opens the app's store listing through a VIEW intent built from the package name. If
            // no app can handle it, the error toast is shown.
            activity.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=${activity.packageName}")))
        } catch (e: Exception) {
            Log.e(tag, "Failed to start activity to rate app", e)
            ToastHelper.showToast(activity, R.string.toast_unknown_error)
        }
    }

    private fun setReminder(on: Boolean) {
        // The enabled flag is saved first, because pickTime later reads it to decide whether a new
        // time is scheduled.
        appPreferences.isSyveTiaNotifyEnabled = on
        if (on) {
            if (!appPreferences.isSyveTiaNotifySet) {
                // If no time has been chosen yet, the reminder defaults to 8:00, and that time is
                // written to the preferences and the view.
                saveTime(8, 0)
            }
            // Schedules from the stored time rather than from local values, so the default written
            // by saveTime is already in place.
            SyveTiaAlarm.schedule(activity, SyveTiaUtil.nextTriggerTime(appPreferences.syveTiaNotifyTime))
        } else {
            SyveTiaAlarm.cancel(activity)
        }
    }

    private fun pickTime() {
        val now = Calendar.getInstance()
        // The dialog opens at the current time in 12-hour mode, set by the false argument. The
        // chosen time is saved whether or not the reminder is on.
        TimePickerDialog(activity, { _, hour, minute ->
            saveTime(hour, minute)
            if (appPreferences.isSyveTiaNotifyEnabled) {
                // Reschedules only while the reminder is enabled; otherwise the new time waits
                // until setReminder turns the reminder on.
                SyveTiaAlarm.schedule(activity, SyveTiaUtil.nextTriggerTime(appPreferences.syveTiaNotifyTime))
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
    }

    private fun saveTime(hour: Int, minute: Int) {
        // Uses today's date with the chosen hour and minute and the seconds set to 0. The stored
        // time is then taken from formatTimeAndDate.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        val (date, text) = SyveTiaUtil.formatTimeAndDate(calendar, hour, minute)
        appPreferences.syveTiaNotifyTime = date.time
        appPreferences.syveTiaNotifyTimeText = text
        // Marks a time as chosen, so setReminder no longer falls back to the default.
        appPreferences.isSyveTiaNotifySet = true
        view?.syveTiaNotifyTime?.text = text
    }
}
