/*
 * Holds the settings screen's section headers, buttons, switches and text views as one
 * ViewContract value, so the whole set of widgets can be passed around together.
 */
package app.settings

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.arch.base.ViewContract
import com.norveza.biblenivbible.settings.widgets.SettingButton
import com.norveza.biblenivbible.settings.widgets.SettingSectionHeader

/**
 * Every field is nullable, so code using this holder has to cope with any widget being absent; as
 * a data class, equality and copy are built from all of these fields.
 */
data class SettingsViewHolder(
    val display: SettingSectionHeader?,
    val fontSize: SettingButton?,
    val keepScreenOn: SwitchCompat?,
    val nightModeOn: SwitchCompat?,
    val reading: SettingSectionHeader?,
    val simpleReadingMode: SwitchCompat?,
    val hideSearchButton: SwitchCompat?,
    val backupRestore: SettingSectionHeader?,
    val backup: SettingButton?,
    val restore: SettingButton?,
    val about: SettingSectionHeader?,
    val rate: SettingButton?,
    val version: SettingButton?,
    val reminderButton: SwitchCompat?,
    val syveTia: SettingSectionHeader?,
    val syveTiaNotifyTitle: AppCompatTextView?,
    val syveTiaNotifyTime: AppCompatTextView?
) : ViewContract
