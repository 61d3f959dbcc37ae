/*
 * Plays one streamed audio URI at a time with ExoPlayer, shows a media notification and publishes
 * a MediaSession. createIntent packs an episode's id, title and Uri into an Intent. handleIntent
 * reads them when the service is started or bound, and playUri prepares and starts the stream.
 * PlayerEventListener turns player state changes into PlaybackEvent values on a LiveData, which
 * in-process clients reach through LocalBinder. The notification listener moves the service in and
 * out of the foreground, and stops it when the notification is cancelled.
 */
package com.norveza.biblenivbible.core.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import app.playback.Episode
import app.playback.PlaybackEvent
import androidx.lifecycle.MutableLiveData
import com.norveza.biblenivbible.R
import com.norveza.biblenivbible.reading.ReadingActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

class AudioService : LifecycleService() {

  /**
   * The title read by both the notification and the media session description; while it is null,
   * both show the loading text.
   */
  private var title: String? = null
  /**
   * Set only when an intent carries a Uri. Every player event except Cancelled is dropped while
   * this is null.
   */
  var episodeId: String? = null
    private set
  private lateinit var player: SimpleExoPlayer
  private lateinit var notificationManager: PlayerNotificationManager
  private lateinit var mediaSession: MediaSessionCompat
  private lateinit var mediaSessionConnector: MediaSessionConnector
  /**
   * Written with value, which LiveData requires to happen on the main thread. The player listener
   * and notification callbacks assign it directly.
   */
  private val playbackEvents = MutableLiveData<PlaybackEvent>()

  fun getPlaybackEventsLive(): LiveData<PlaybackEvent> {
    return playbackEvents
  }

  fun pause() {
    player.playWhenReady = false
  }

  /**
   * Binding with an intent from createIntent that includes an episode also starts playback. Every
   * bind returns a new LocalBinder.
   */
  override fun onBind(intent: Intent?): IBinder? {
    super.onBind(intent)
    handleIntent(intent)
    return LocalBinder()
  }

  override fun onCreate() {
    super.onCreate()

    // The same increment resource is used for the notification and the media session, so both skip
    // by the same amount: both take it from the player.
    val incMs = resources.getInteger(R.integer.increment_ms).toLong()

    // create exo player
    player = SimpleExoPlayer.Builder(this)
        .setSeekForwardIncrementMs(incMs)
        .setSeekBackIncrementMs(incMs)
        .build().apply {
      val attributes = AudioAttributes.Builder()
          .setUsage(C.USAGE_MEDIA)
          .setContentType(C.CONTENT_TYPE_SPEECH)
          .build()
      // Passing true makes the player request and respond to audio focus on its own.
      setAudioAttributes(attributes, true)

      addListener(PlayerEventListener())
    }

    // create notification manager
    notificationManager = PlayerNotificationManager
        .Builder(
            applicationContext, 1, "playback_channel",
            object : PlayerNotificationManager.MediaDescriptionAdapter {

              override fun createCurrentContentIntent(player: Player?): PendingIntent? {
                val intent = Intent(applicationContext, ReadingActivity::class.java)
                return PendingIntent.getActivity(applicationContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
              }

              override fun getCurrentContentText(player: Player?): String? {
                return null
              }

              override fun getCurrentContentTitle(player: Player?): String {
                return title ?: getString(R.string.loading_dots)
              }

              override fun getCurrentLargeIcon(
                player: Player?,
                callback: PlayerNotificationManager.BitmapCallback?
              ): Bitmap? {
                return loadIconBitmap(applicationContext, R.mipmap.ic_launcher_foreground)
              }
            })
        .setChannelNameResourceId(R.string.playback_channel_name)
        .setNotificationListener(
            object : PlayerNotificationManager.NotificationListener {
              override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification?,
                ongoing: Boolean
              ) {
                // Ongoing while playback is active, which keeps the service in the foreground.
                // stopForeground(false) leaves the notification showing when playback pauses.
                if (ongoing) {
                  startForeground(notificationId, notification)
                } else {
                  stopForeground(false)
                }
              }

              override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // The one event sent even when episodeId is null, so observers may receive
                // Cancelled(null).
                playbackEvents.value = PlaybackEvent.Cancelled(episodeId)
                stopSelf()
              }
            })
        .build()
    // Next and previous are hidden because playUri prepares a single source. The stop action lets
    // the user dismiss playback.
    notificationManager.apply {
      setUseNextAction(false)
      setUsePreviousAction(false)
      setUseStopAction(true)
      setPlayer(player)
    }

    // create media session connector
    mediaSession = MediaSessionCompat(applicationContext, "bible_audio")
        .apply { isActive = true }
    // The token links the notification's media-style controls to the session.
    notificationManager.setMediaSessionToken(mediaSession.sessionToken)

    mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
      setQueueNavigator(QueueNavigator(this, mediaSession))
      setPlayer(player)
    }
  }

  /**
   * The session is released and both the connector and the notification are detached before the
   * player they reference is released.
   */
  override fun onDestroy() {
    mediaSession.release()
    mediaSessionConnector.setPlayer(null)
    notificationManager.setPlayer(null)
    player.release()
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    handleIntent(intent)
    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * Renders the drawable into a new bitmap at its intrinsic size. Returns null when the resource
   * yields no drawable.
   */
  private fun loadIconBitmap(context: Context, drawableId: Int): Bitmap? {
    return ContextCompat.getDrawable(context, drawableId)?.let { original ->
      val drawable = DrawableCompat.wrap(original).mutate()
      val width = drawable.intrinsicWidth
      val height = drawable.intrinsicHeight
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      drawable.setBounds(0, 0, canvas.width, canvas.height)
      drawable.draw(canvas)
      bitmap
    }
  }

  /**
   * An intent that is null or lacks the Uri extra changes nothing. For example,
   * createIntent(context) with no episode only starts or binds the service, leaving the current
   * playback, episodeId and title as they were.
   */
  private fun handleIntent(intent: Intent?) {
    if (intent != null) {
      intent.getParcelableExtra<Uri>("uri_string")?.run {

        /* get episode id */
        episodeId = intent.getStringExtra("episode_id")

        /* get title */
        title = intent.getStringExtra("title")

        playUri(this)
      }
    }
  }

  private fun playUri(uri: Uri) {
    val dataSourceFactory = Util.getUserAgent(applicationContext, "com.example.scriptureapp").let {
      DefaultHttpDataSource.Factory().setUserAgent(it)
    }
    val progressiveSourceFactory = DefaultExtractorsFactory().apply {
      // Seeking assumes a constant bitrate, so it works in files that carry no seek table.
      setConstantBitrateSeekingEnabled(true)
    }.let {
      ProgressiveMediaSource.Factory(dataSourceFactory, it)
    }
    val source = progressiveSourceFactory.createMediaSource(MediaItem.fromUri(uri))

    /* play */
    player.prepare(source)
    player.playWhenReady = true
  }

  /**
   * Gives clients in the same process direct access to the service and its player.
   */
  inner class LocalBinder : Binder() {
    fun getService(): AudioService? {
      return this@AudioService
    }

    fun getPlayer(): SimpleExoPlayer? {
      return player
    }
  }

  inner class PlayerEventListener : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      // READY maps to Playing or Paused depending on playWhenReady, ENDED maps to Ended, and IDLE
      // or BUFFERING map to Other.
      when (playbackState) {
        Player.STATE_READY -> {
          if (player.playWhenReady) {
            episodeId?.run { playbackEvents.value = PlaybackEvent.Playing(this) }
          } else {
            episodeId?.run { playbackEvents.value = PlaybackEvent.Paused(this) }
          }
        }
        Player.STATE_ENDED -> {
          episodeId?.run { playbackEvents.value = PlaybackEvent.Ended(this) }
        }
        else -> {
          episodeId?.run { playbackEvents.value = PlaybackEvent.Other(this) }
        }
      }
    }

    override fun onPlayerError(error: PlaybackException) {
      episodeId?.run { playbackEvents.value = PlaybackEvent.Error(this, error) }
    }
  }

  companion object {
    /**
     * With a null episode, the intent has no extras and handleIntent ignores it.
     */
    fun createIntent(context: Context, episode: Episode? = null): Intent {
      val intent = Intent(context, AudioService::class.java)
      episode?.run {
        intent.putExtra("episode_id", episodeId)
        intent.putExtra("title", title)
        intent.putExtra("uri_string", Uri.parse(uri))
      }
      return intent
    }
  }

  inner class QueueNavigator(connector: MediaSessionConnector, session: MediaSessionCompat) :
      TimelineQueueNavigator(session) {
    /**
     * Returns the same description for every window index. The icon bitmap is redrawn on each
     * call.
     */
    override fun getMediaDescription(player: Player?, windowIndex: Int): MediaDescriptionCompat {
      val largeIcon = loadIconBitmap(applicationContext, R.mipmap.ic_launcher_foreground)
      val extras = Bundle().apply {
        putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, largeIcon)
        putParcelable(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, largeIcon)
      }
      val title = this@AudioService.title ?: getString(R.string.loading_dots)
      val builder =
          MediaDescriptionCompat.Builder().apply {
            setIconBitmap(largeIcon)
            setTitle(title)
            setExtras(extras)
          }
      return builder.build()
    }
  }
}
