/*
 * Pairs the collapsed and expanded RemoteViews of one notification.
 */
package library.amistad.pl.recorder.notification

import android.widget.RemoteViews

internal class NotificationView(val normalView: RemoteViews, val expandedView: RemoteViews)
