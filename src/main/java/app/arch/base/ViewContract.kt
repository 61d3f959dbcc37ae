/*
 * Marker type bounding the view that MvpPresenter can attach.
 */
package app.arch.base

interface ViewContract
