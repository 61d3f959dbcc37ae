/*
 * Drawer layout whose helpers check and close only the start-edge drawer. GravityCompat.START
 * follows layout direction, so in right-to-left layouts it is the right edge.
 */
package com.norveza.biblenivbible.reading.chapter

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The reading screen's drawer, which opens from the start edge.
 */
class ReadingDrawerLayout(context: Context, attrs: AttributeSet? = null) : DrawerLayout(context, attrs) {

    fun isDrawerOpen(): Boolean = isDrawerOpen(GravityCompat.START)

    /**
     * Returns true when the drawer was open, so the caller knows the press was consumed.
     */
    fun closeDrawerIfOpen(): Boolean {
        if (!isDrawerOpen()) return false
        closeDrawer(GravityCompat.START)
        return true
    }
}
