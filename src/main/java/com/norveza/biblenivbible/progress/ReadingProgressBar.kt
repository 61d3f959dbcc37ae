/*
 * Draws a horizontal bar filled in proportion to progress out of maxProgress, with a caption in
 * its bottom-right corner. Assigning progress, maxProgress or text stores the value and schedules
 * a redraw. The constructors fix the paints and padding, onMeasure derives a height from the text
 * size and padding, and onDraw picks one of three fill cases.
 */
package com.norveza.biblenivbible.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.norveza.biblenivbible.R

import kotlin.math.min
import kotlin.math.roundToInt

class ReadingProgressBar : View {

    var progress: Int = 0
        set(value) {
            field = value
            // postInvalidate rather than invalidate, so the property can be set from a background
            // thread as well as the UI thread.
            postInvalidate()
        }
    var maxProgress: Int = 100
        set(value) {
            field = value
            postInvalidate()
        }
    var text: String = ""
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * Gap in pixels between the caption and the right and bottom edges, also counted twice in the
     * wrapped height; 1.5 times padding_small, so 8px becomes 12px.
     */
    private val textPadding: Int
    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val completePaint = Paint()
    private val textPaint = Paint()

    /**
     * The three constructors repeat the same setup, so a change to paints or padding has to be
     * made in each of them.
     */
    constructor(context: Context) : super(context) {
        val resources = context.resources
        backgroundPaint.color = Color.LTGRAY
        progressPaint.color = ContextCompat.getColor(context, R.color.dark_cyan)
        completePaint.color = ContextCompat.getColor(context, R.color.dark_lime)
        textPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
            textSize = resources.getDimension(R.dimen.text_body)
            typeface = Typeface.DEFAULT_BOLD
        }
        textPadding = (resources.getDimensionPixelSize(R.dimen.padding_small) * 1.5).roundToInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val resources = context.resources
        backgroundPaint.color = Color.LTGRAY
        progressPaint.color = ContextCompat.getColor(context, R.color.dark_cyan)
        completePaint.color = ContextCompat.getColor(context, R.color.dark_lime)
        textPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
            textSize = resources.getDimension(R.dimen.text_body)
            typeface = Typeface.DEFAULT_BOLD
        }
        textPadding = (resources.getDimensionPixelSize(R.dimen.padding_small) * 1.5).roundToInt()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val resources = context.resources
        backgroundPaint.color = Color.LTGRAY
        progressPaint.color = ContextCompat.getColor(context, R.color.dark_cyan)
        completePaint.color = ContextCompat.getColor(context, R.color.dark_lime)
        textPaint.apply {
            isAntiAlias = true
            color = Color.BLACK
            textAlign = Paint.Align.RIGHT
            textSize = resources.getDimension(R.dimen.text_body)
            typeface = Typeface.DEFAULT_BOLD
        }
        textPadding = (resources.getDimensionPixelSize(R.dimen.padding_small) * 1.5).roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val startX = paddingLeft.toFloat()
        val endX = width.toFloat() - paddingRight
        val top = paddingTop.toFloat()
        val bottom = height.toFloat() - paddingBottom
        // Progress at or below zero draws only background and at or above maxProgress only the
        // complete colour, so the split branch runs only for 0 < progress < maxProgress and never
        // divides by zero.
        if (progress <= 0) {
            canvas.drawRect(startX, top, endX, bottom, backgroundPaint)
        } else if (progress >= maxProgress) {
            canvas.drawRect(startX, top, endX, bottom, completePaint)
        } else {
            // The span is endX - startX, computed in floats; with width 200, 10px side padding and
            // progress 25 of 100, midX = 10 + 180 * 25 / 100 = 55.
            val midX = startX + (width - startX - (width - endX)) * progress / maxProgress
            canvas.drawRect(startX, top, midX, bottom, progressPaint)
            canvas.drawRect(midX, top, endX, bottom, backgroundPaint)
        }
        // Right alignment puts the caption's end at width - textPadding with its baseline
        // textPadding above the bottom, ignoring the view's own padding.
        canvas.drawText(text, width.toFloat() - textPadding, height.toFloat() - textPadding, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Only a fixed width with a free or bounded height is resized: height is text size plus
        // padding above and below, so 16px text with 12px padding gives 40, capped by an AT_MOST
        // limit.
        if (widthMode == MeasureSpec.EXACTLY && (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)) {
            val wrappedHeight = textPaint.textSize.roundToInt() + textPadding * 2
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(widthSize, if (heightMode == View.MeasureSpec.UNSPECIFIED) wrappedHeight else min(wrappedHeight, MeasureSpec.getSize(heightMeasureSpec)))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
