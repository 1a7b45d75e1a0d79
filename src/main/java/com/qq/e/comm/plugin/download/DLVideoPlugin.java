/*
 * Embeds a video player in a component node. DLVideoPlugin takes string-keyed attribute commands
 * and drives the inner FrameLayout, DLVideoView, which owns the player and a cover image. Commands
 * listed in ALLOWED_KEYS that arrive before the player exists are buffered in paramMap. A
 * non-empty "91" command or an "initVideo" event creates the player, and creation at once replays
 * the buffered commands through applyAttribute. Player events are relayed to an optional state
 * listener and an optional callback, and they show or hide the cover image; the view hands
 * measuring, background color, visibility changes and decorator drawing to its owning plugin.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.AdConfig;
import app.ad.AdData;
import app.context.AppContextHolder;
import expression.CommandArgs;
import decor.CanvasDecorator;
import app.image2.ImageDisplayer;
import app.adapter.LayoutItem;
import app.image.ViewUtils;
import videokit.Callback;
import videokit.Player;
import videokit.ResultListener;
import videokit.ScaleType;
import app.delegate.ComponentNode;
import app.delegate.ViewNode;

import org.json.JSONObject;

public class DLVideoPlugin extends ComponentNode {
	/**
	 * Fixed false here, which selects the relay path: bindCallbacks installs one player callback
	 * that forwards to whatever videoCallback is current, and bindVideoCallback only stores the
	 * callback. When true, bindVideoCallback sets a wrapper straight on the player and
	 * bindCallbacks returns at once.
	 */
	public static final boolean DIRECT_CALLBACK;
	public static final List<String> ALLOWED_KEYS;
	/**
	 * Commands buffered while the view has no player, keyed by command, so a repeated key keeps
	 * only its latest args. It is not cleared after the flush; storeAllowedParam stops adding to
	 * it once the view is initialized.
	 */
	public Map<String, CommandArgs> paramMap = new HashMap<String, CommandArgs>();

	static {
		DIRECT_CALLBACK = false;
		ALLOWED_KEYS = new ArrayList<String>();
		AppContextHolder.getInstance().ensureInitialized();
		// The commands that need the player are held until it exists.
		Collections.addAll(ALLOWED_KEYS, "93", "adModel", "speed", "muted");
	}

	/**
	 * Reached from DLVideoView.createPlayer after the player is built, while the view's lock is
	 * held.
	 */
	public static void flushParams(DLVideoPlugin plugin) {
		plugin.applyPendingParams();
	}

	public static class EmptyListener implements ViewNode.NodeObserver {
	}

	/**
	 * Returns true only when the command was buffered, which tells applyAttribute to stop. Once
	 * the view is initialized it always returns false. For a non-empty "91" it creates the player,
	 * which flushes the buffer, and then returns false so the same "91" still runs through
	 * handleVideoCommand against the new player.
	 */
	public final boolean storeAllowedParam(String key, CommandArgs value) {
		if (DLVideoView.needsInit((DLVideoView) hostView)) {
			if ("91".equals(key) && !TextUtils.isEmpty(value.toString())) {
				DLVideoView.initPlayer((DLVideoView) hostView);
				return false;
			}
			if (ALLOWED_KEYS.contains(key)) {
				this.paramMap.put(key, value);
				return true;
			}
		}
		return false;
	}

	/**
	 * Each entry is re-sent through applyAttribute. Because createPlayer sets initialized before
	 * this runs, storeAllowedParam returns false and the entry reaches handleVideoCommand instead
	 * of being buffered again.
	 */
	public final void applyPendingParams() {
		synchronized (this) {
			if (this.paramMap != null && !this.paramMap.isEmpty()) {
				for (Map.Entry<String, CommandArgs> commandArgsEntry : paramMap.entrySet()) {
					applyAttribute(commandArgsEntry.getKey(), commandArgsEntry.getValue());
				}
			}
		}
	}

	@Override
	public void a(String eventType, JSONObject eventData) {
		// Creating the player does nothing if it already exists; attaching then adds the player
		// view and the cover image, or re-applies changed layout params.
		if ("initVideo".equals(eventType)) {
			DLVideoView.initPlayer((DLVideoView) hostView);
			DLVideoView.layoutPlayer((DLVideoView) hostView);
		}
	}

	@Override
	public boolean applyAttribute(String action, CommandArgs args) {
		boolean handleCommand = storeAllowedParam(action, args);
		if (handleCommand) {
			return true;
		}
		if (handleVideoCommand(action, args)) {
			return true;
		}
		return super.applyAttribute(action, args);
	}

	/**
	 * Returns false for an unknown key so applyAttribute falls back to the superclass. Most
	 * branches go through setters that silently do nothing while the player is null. "adModel"
	 * calls bindAdModel, which uses the player directly, so it relies on being buffered until the
	 * player exists.
	 */
	public boolean handleVideoCommand(String action, CommandArgs args) {
		switch (action) {
			case "93":
				DLVideoView.setScaleType((DLVideoView) hostView, args.intValue());
				break;
			case "adModel":
				((DLVideoView) hostView).bindAdModel((AdData) args.value());
				break;
			case "speed":

				DLVideoView.setVolume((DLVideoView) hostView, args.floatValue());
				break;
			case "14":
				// ORs 0x11 into the given value, so those bits are always set; for example 0x30
				// becomes 0x41. The new gravity reaches the children only at the next
				// attachPlayerViews.
				DLVideoView.setGravity((DLVideoView) hostView, args.intValue() | 0x11);
				break;
			case "91":
				DLVideoView.setPlaybackSource((DLVideoView) hostView, args.toString());
				break;
			case "callback":
				DLVideoView.setVideoCallback((DLVideoView) hostView, (Callback) args.value());
				break;
			case "muted":

				// Only the integer 1 mutes; any other value unmutes. The replay flag below follows
				// the same rule.
				DLVideoView.setMuted((DLVideoView) hostView, args.intValue() == 1);
				break;
			case "replay":
				DLVideoView.setReplay((DLVideoView) hostView, args.intValue() == 1);
				break;
			default:
				return false;

		}
		return true;
	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		// Android skips draw on views marked will-not-draw, so clearing that flag lets the
		// overridden draw run the style decorator.
		if (this.styleRules != null && this.styleRules.isEnabled()) {
			((DLVideoView) getHostView()).setWillNotDraw(false);
		}
		// Does nothing while the player has not been created.
		DLVideoView.layoutPlayer((DLVideoView) hostView);
	}

	public static class DLVideoView extends FrameLayout {
		private DLVideoPlugin.VideoEventListener eventListener;
		private final AdData adData;
		private Player player;
		private ImageView coverImage;
		private final LayoutParams layoutParams;
		private DLVideoPlugin owner;
		private Callback videoCallback;
		private boolean scaleApplied;
		private PlayStateListener stateListener;
		private boolean replay;
		private boolean initialized;
		private boolean layoutDirty;

		public DLVideoView(DLVideoPlugin owner, Context context, AdData adData) {
			super(context);
			// Fills the parent in both directions with gravity 17, the same value as 0x11. This
			// single params object is shared by the player view and the cover image, and
			// applyGravity changes it in place.
			this.layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
			this.scaleApplied = false;
			this.initialized = false;
			this.layoutDirty = false;
			this.setTag("GDTDLVideoView");
			this.owner = owner;
			this.adData = adData;
		}

		public static void setReplay(DLVideoView hostView, boolean replay) {

			hostView.storeReplay(replay);
		}

		public static void setMuted(DLVideoView hostView, boolean muted) {
			hostView.applyMuted(muted);
		}

		/**
		 * The view's lock and the initialized flag make a second call do nothing. Order matters:
		 * initialized must be true before flushParams so the replayed commands are applied rather
		 * than buffered again, and bindCallbacks needs the player already built. Views are
		 * attached later, in attachPlayerViews.
		 */
		private void createPlayer() {
			synchronized (this) {
				if (this.isUninitialized()) {
					this.coverImage = new ImageView(this.getContext());
					this.player = new Player(this.getContext(), this.adData.getVideoSpec());
					this.initialized = true;
					this.bindCallbacks();
					DLVideoPlugin.flushParams(this.owner);
				}
			}
		}

		public static Callback getVideoCallback(DLVideoView hostView) {
			return hostView.videoCallback;
		}

		private void bindVideoCallback(Callback callback) {
			if (DLVideoPlugin.DIRECT_CALLBACK) {
				this.player.setCallback(new Callback() {
					@Override
					public void onVideoPrepare() {
						callback.onVideoPrepare();
					}

					@Override
					public void onVideoLoading() {
						callback.onVideoLoading();
					}

					@Override
					public void onVideoRelease() {
						callback.onVideoRelease();
					}

					@Override
					public void onVideoComplete() {
						callback.onVideoComplete();
						DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.VISIBLE);
					}

					@Override
					public void onVideoPause() {
						callback.onVideoPause();
					}

					@Override
					public void onVideoReady() {
						callback.onVideoReady();
					}

					@Override
					public void onVideoResume() {
						callback.onVideoResume();
					}

					@Override
					public void onVideoStart() {
						callback.onVideoStart();
						DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.GONE);
					}

					@Override
					public void onVideoStop() {
						callback.onVideoStop();
						DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.VISIBLE);
					}

					@Override
					public void onError(int type, Exception ex) {
						callback.onError(type, ex);
					}
				});
			} else {
				// Read on every event by the relay that bindCallbacks installed, so a callback set
				// before or after the player is created is picked up.
				this.videoCallback = callback;
			}
		}

		public static boolean needsInit(DLVideoView hostView) {
			return hostView.isUninitialized();
		}

		private void storeReplay(boolean b) {
			this.replay = b;
		}

		private void applyVolume(float v) {
			if (this.player != null) {
				this.player.setVolume(v);
			}
		}

		public static void setVolume(DLVideoView hostView, float v) {
			hostView.applyVolume(v);
		}

		public static PlayStateListener getStateListener(DLVideoView hostView) {
			return hostView.stateListener;
		}

		public static void layoutPlayer(DLVideoView view) {
			view.attachPlayerViews();
		}

		public static void setGravity(DLVideoView hostView, int gravity) {
			hostView.applyGravity(gravity);
		}

		/**
		 * With no player this returns before scaleApplied is set. 2 maps to CENTER_CROP; 3
		 * replaces the gravity with 1 and maps to CROP; every other value, including 0 and 1, maps
		 * to DEFAULT.
		 */
		private void applyScaleType(int scaleType) {
			if (this.player == null) {
				return;
			}
			this.scaleApplied = true;
			ScaleType target;
			switch (scaleType) {
				default:
					target = ScaleType.DEFAULT;
					break;
				case 2:
					target = ScaleType.CENTER_CROP;
					break;
				case 3:
					applyGravity(1);
					target = ScaleType.CROP;
					break;
			}
			this.player.setScaleType(target);
		}

		private void applyMuted(boolean mute) {
			if (this.player == null) {
				return;
			}
			if (mute) {
				this.player.mute();
			} else {
				this.player.unmute();
			}

		}

		/**
		 * If the player view is already a child, the shared params are re-applied only when a
		 * gravity change marked them dirty. Otherwise both views are detached from any other
		 * parent and added here. Either way the dirty flag is cleared afterwards.
		 */
		private void attachPlayerViews() {
			if (isUninitialized()) {
				return;
			}
			Player player = this.player;
			ViewParent parent = player.getView().getParent();
			if (parent == this) {
				if (layoutDirty) {
					player.getView().setLayoutParams(this.layoutParams);
					this.coverImage.setLayoutParams(this.layoutParams);
				}
			} else {
				if (parent != null) {
					ViewUtils.removeFromParent(player.getView());
					ViewUtils.removeFromParent(this.coverImage);
				}
				// The cover image is added after the player, so the FrameLayout draws it on top of
				// the video.
				this.addView(player.getView(), this.layoutParams);
				this.addView(this.coverImage, this.layoutParams);
			}
			this.layoutDirty = false;
		}

		public static ImageView getCoverImage(DLVideoView hostView) {
			return hostView.coverImage;
		}

		private boolean isUninitialized() {
			return !this.initialized;
		}

		/**
		 * Replaces the whole gravity value rather than combining it, and defers the change to
		 * attachPlayerViews.
		 */
		private void applyGravity(int gravity) {
			this.layoutParams.gravity = gravity;
			this.layoutDirty = true;
		}

		public static void setScaleType(DLVideoView hostView, int scaleType) {
			hostView.applyScaleType(scaleType);
		}

		/**
		 * Sets the source and starts playing at once; with no player it does nothing.
		 */
		private void startPlayback(String videoUrl) {
			if (this.player == null) {
				return;
			}

			this.player.setDataSource(videoUrl);
			this.player.play();
		}

		public static void setPlaybackSource(DLVideoView hostView, String videoUrl) {
			hostView.startPlayback(videoUrl);
		}

		public static void initPlayer(DLVideoView hostView) {
			hostView.createPlayer();
		}

		public static void setVideoCallback(DLVideoView hostView, Callback callback) {
			hostView.bindVideoCallback(callback);
		}

		public void setVideoEventListener(DLVideoPlugin.VideoEventListener listener) {
		}

		public void setStateListener(PlayStateListener listener) {
			this.stateListener = listener;
		}

		public void releasePlayer() {
			if (this.player != null) {
				this.player.release();
			}

		}

		public Player getPlayer() {
			return this.player;
		}

		public void bindNode(ViewNode node) {
			this.setOwner((DLVideoPlugin) node);
		}

		/**
		 * Needs the player to exist. Only reward video and full-screen unified interstitial ads
		 * load the ad image into the cover; other configurations leave the cover image untouched.
		 */
		public void bindAdModel(AdData adModel) {
			this.player.loadAd(adModel);
			AdConfig adType = adModel.getConfig();
			if (adType == AdConfig.REWARDVIDEOAD || adType == AdConfig.UNIFIED_INTERSTITIAL_FULLSCREEN) {
				ImageDisplayer imageUrl = ImageDisplayer.getInstance();
				imageUrl.displayImage(adModel.getImageUrl(), this.coverImage, null, null);
			}

		}

		public boolean isReplay() {
			return this.replay;
		}

		/**
		 * The decorator gets the same width and height before and after the normal draw. With no
		 * decorator the sizes stay 0 and are not used; owner is read without a null check.
		 */
		@Override
		public void draw(Canvas canvas) {
			CanvasDecorator decorator = owner.getStyleRules();
			int width = 0;
			int height = 0;
			if(decorator != null) {
				width = this.getWidth();
				height = this.getHeight();
				decorator.beforeDraw(canvas, width, height);
			}

			super.draw(canvas);
			if(decorator != null) {
				decorator.afterDraw(canvas, width, height);
			}

		}

		/**
		 * Each event first reports to the state listener with the player's state and a position,
		 * then to the stored callback; both are looked up at event time and skipped when null.
		 * Start hides the cover image, while stop and complete show it again.
		 */
		public void bindCallbacks() {
			if (DLVideoPlugin.DIRECT_CALLBACK) {
				return;
			}
			this.player.setCallback(new Callback() {
				@Override
				public void onVideoPrepare() {
					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoPrepare();
					}
				}

				@Override
				public void onVideoLoading() {
					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoLoading();
					}
				}

				@Override
				public void onVideoRelease() {
					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoRelease();
					}
				}

				@Override
				public void onVideoComplete() {
					DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.VISIBLE);
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getCurrentPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoComplete();
					}

				}

				@Override
				public void onVideoPause() {
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoPause();
					}

				}

				@Override
				public void onVideoReady() {
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(ResultListener.PREPARED, DLVideoView.this.getPlayer().getCurrentPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoReady();
					}

				}

				@Override
				public void onVideoResume() {
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoResume();
					}

				}

				@Override
				public void onVideoStart() {
					DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.GONE);
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getCurrentPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoStart();
					}

				}

				@Override
				public void onVideoStop() {
					DLVideoView.getCoverImage(DLVideoView.this).setVisibility(View.VISIBLE);
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getCurrentPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onVideoStop();
					}

				}

				@Override
				public void onError(int type, Exception ex) {
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onStateChanged(DLVideoView.this.getPlayer().getVideoState(), DLVideoView.this.getPlayer().getCurrentPosition());
					}

					if (DLVideoView.getVideoCallback(DLVideoView.this) != null) {
						DLVideoView.getVideoCallback(DLVideoView.this).onError(type, ex);
					}

				}
			});
			// Progress goes only to the state listener, not to the callback.
			this.player.setProgressListener(new Player.ProgressListener() {
				@Override
				public void onProgress(int progress) {
					if (DLVideoView.getStateListener(DLVideoView.this) != null) {
						DLVideoView.getStateListener(DLVideoView.this).onProgress(progress);
					}
				}
			});
		}

		@Deprecated
		public boolean isScaleApplied() {
			return this.scaleApplied;
		}

		public void setOwner(DLVideoPlugin owner) {
			this.owner = owner;
		}

		/**
		 * Measures with the specs from the owner's layout state, then, if aspect specs are
		 * returned, measures again so that the second result is the one kept. Owner must be set
		 * before the first measure.
		 */
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			LayoutItem<?> layoutState = owner.getLayoutState();
			Pair<Integer, Integer> measure2 = layoutState.measure2(widthMeasureSpec, heightMeasureSpec);
			super.onMeasure(measure2.first, measure2.second);
			Pair<Integer, Integer> aspectSpecs = layoutState.computeAspectSpecs(widthMeasureSpec, heightMeasureSpec);
			if(aspectSpecs != null) {
				super.onMeasure(aspectSpecs.first, aspectSpecs.second);
			}
		}

		/**
		 * Does not call super: the color is handed only to the owner's style.
		 */
		@Override
		public void setBackgroundColor(int color) {
			owner.updateStyleInt(color);
		}

		/**
		 * Null-checked because Android can report visibility changes before an owner is bound.
		 */
		@Override
		public void onVisibilityChanged(View changedView, int visibility) {
			if(owner != null) {
				owner.updateVisibility(changedView, visibility);
			}
		}
	}

	/**
	 * Receives a state and a position on each player lifecycle event, plus the raw progress value
	 * from the player's progress listener.
	 */
	public interface PlayStateListener {
		void onStateChanged(ResultListener state, int position);

		void onProgress(int progress);
	}

	public interface VideoEventListener {
	}
}
