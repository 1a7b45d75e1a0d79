/*
 * Shows a floating button over the game's activity and a popup menu anchored beside it, with all
 * state held in static fields. showFloat rechecks every 5 seconds, a capped number of times, for a
 * live activity whose class matches the configured game or SDK activity. showFloatView then builds
 * the FloatView, its touch and click listeners and the PopupWindow, in that order, because the
 * later steps read mFloatView. Which menu items are visible, and how large their icons and text
 * are, depends on which classes are loadable and on config values. A click on the button, the
 * music item and the delayed first show each queue a Timer task that closes the menu and hides the
 * button after POP_WINDOW_DISMISS_TIME; clearing the queue cancels pending tasks, so a fresh
 * interaction restarts that countdown.
 */
package com.galdavik.utils;

import app.netcity.Logger;
import app.netcity.MainThreadHandler;

import app.config5.ConfigManager;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import resolver.StringResolver;

import app.bridge2.SdkCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.AlreNex.nativebridge.AgreementManager;
import com.galdavik.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Every member is static, so a process holds at most one floating button and one menu; the showed
 * flag stops showFloatView from building them twice.
 */
public class FloatMenuController {

    /**
     * 浮窗首次显示的延迟
     */
    public static final long FIRST_SHOW_TIME = 3000;

    /**
     * 浮窗隐藏的延迟
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;

    /**
     * 弹出窗自动隐藏的延迟
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000;

    /**
     * 浮窗的尺寸(dip)
     */
    public static int mFlotViewSize = 55;

    /**
     * Used as raw pixels, because it is added straight to pixel widths when the x offset is
     * computed, so the gap does not scale with screen density.
     */
    private final static int mFlotViewSpace = 10;

    // 浮窗所在页面的内容视图
    private static View mContentView;

    // 浮窗控件
    private static FloatView mFloatView;


    // 弹出窗
    private static PopupWindow mUnionPopWindow;


    /**
     * Root of the inflated menu layout. Its measured width and height feed the offsets and
     * getPopMenuWidth/getPopMenuHeight, and they read 0 until the view has been laid out.
     */
    private static View mUnionDialogView;


    /**
     * Horizontal offset passed to showAsDropDown relative to mFloatView. It is negative when the
     * button sits on the right edge and positive when it sits on the left, and it is recomputed on
     * each click.
     */
    private static int mFloatXOff;

    /**
     * Vertical offset relative to mFloatView. Only initDefaultXy sets it, so later clicks reuse
     * the value from the first layout.
     */
    private static int mFloatYOff;

    /**
     * Set only after a content view is found, so a call that finds none leaves it false and a
     * later call can still build the button; once set, later activities do not get a button of
     * their own.
     */
    private static boolean showed;

    /**
     * Holds each dismiss task queued by schedule() so clearPopWindowDismissQeque can cancel them
     * all. Tasks stay here after they run, until the next clear.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();

    private final static String TAG = StringDecoder.decode(new byte[]{}, 113);

    /**
     * One background Timer thread runs every dismiss task; dismissPopWindow reposts its work to
     * the main thread because of this.
     */
    private static Timer mTimer = new Timer();

    /**
     * Menu labels bound in initView; adjustMenuViewSize sets their text size and the music
     * callback changes the music label.
     */
    private static TextView mAgreeTxt, mPrivacyTxt, mEmailTxt, mMoreGameTxt, mNotiveTxt, mMusicTxt;

    /**
     * Menu icons bound in initView; adjustMenuViewSize sets each one to the same square size.
     */
    private static ImageView mAgreeImg, mPrivacyImg, mEmailImg, mMoreGameImg, mNotiveImg, mMusicImg;

    /**
     * Clickable menu rows. initView wires their clicks, and initPopMenuVisible shows the email,
     * more-game, music and notice rows.
     */
    private static View mBtnAgreement, mBtnEmail, mBtnMoreGame, mBtnPrivacy, mBtnMusic, mBtnNotice;

    // 当前是否显示着弹出窗
    private static boolean isShowingPopMenu = false;

    /**
     * Channel code cached by checkChannel; 0 means not yet detected. A -1 result is not stored, so
     * detection runs again on the next call.
     */
    private static int mCurrentChannel;

    // 弹出窗菜单项的可见数量
    private static int mVisibleCnt = 2;

    // 最多初始化10次
    private final static int MAX_INIT_TIMES = 10;
    /**
     * Counts showFloat calls, retries included. The pre-increment check against 10 lets calls 1 to
     * 9 through and stops the 10th, so there are at most 9 delayed checks.
     */
    private static int mInitTimes = 0;

    // 浮窗的触摸监听, 区分拖动与点击
    public static class FloatTouchListener implements View.OnTouchListener {

        // 移动事件的计数
        int touchSlop = 0;
        /**
         * Counts ACTION_MOVE events, not pixels. From the 10th move event in one gesture on, the
         * gesture counts as a drag.
         */
        final int MIN_TOUCH_SLOP = 10;
        // 是否被移动了
        boolean isMoved;

        /**
         * Only the outer class creates this listener, in showFloatView.
         */
        private FloatTouchListener() {
        }

        /**
         * Returning true consumes the event, so View's own touch handling, including the click, is
         * skipped. Before 10 moves every event passes through and a tap can click; after that, the
         * rest of the gesture, ACTION_UP included, is consumed, so a drag never fires the click
         * listener.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts fresh, so move events from an earlier drag do not count
                    // toward this one.
                    isMoved = false;
                    touchSlop = 0;
                    Logger.log(StringDecryptor.decode(new byte[]{}, 67), StringDecryptor.decode(new byte[]{}, 72) + isShowingPopMenu);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (++touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }
                    // Syncs the flag with the real window state on every move, because the window
                    // can be closed from paths that never touch this listener.
                    isShowingPopMenu = mUnionPopWindow.isShowing();

                    Logger.log(StringDecryptor.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 219) + isShowingPopMenu);
                    break;

                case MotionEvent.ACTION_UP:
                    Logger.log(StringDecryptor.decode(new byte[]{}, 45), StringDecryptor.decode(new byte[]{}, 63) + isShowingPopMenu);
                    break;
                default:
                    break;
            }
            return isMoved;
        }
    }

    /**
     * Finds each view ID by its resource name at run time through ResourceIdUtils, binds the
     * fields, sets visibility and sizes, then wires the clicks. Visibility must come before sizing
     * because adjustMenuViewSize reads the mVisibleCnt that initPopMenuVisible builds up.
     */
    private static void initView(final View union_dialog_btn) {
        int extra_app_agreement = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 69));
        int extra_email = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 116));
        int extra_more_app = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 136));
        int extra_privacy_policy = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 85));
        int extra_siderbar_music = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 76));
        int extra_siderbar_music_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 198));
        int extra_siderbar_notice = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 24));
        int extra_app_agreement_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 124));
        int extra_privacy_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 72));
        int extra_contact_email_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 132));
        int extra_more_app_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 69));
        int extra_notice_img = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 31));
        int extra_app_agreement_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 153));
        int extra_privacy_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 43));
        int extra_email_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 59));
        int extra_more_app_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 253));
        int extra_notice_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 168));
        int extra_music_txt = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 240));

        mBtnAgreement = union_dialog_btn.findViewById(extra_app_agreement);
        mBtnEmail = union_dialog_btn.findViewById(extra_email);
        mBtnMoreGame = union_dialog_btn.findViewById(extra_more_app);
        mBtnPrivacy = union_dialog_btn.findViewById(extra_privacy_policy);
        mBtnMusic = union_dialog_btn.findViewById(extra_siderbar_music);
        mBtnNotice = union_dialog_btn.findViewById(extra_siderbar_notice);
        mMusicImg = union_dialog_btn.findViewById(extra_siderbar_music_img);
        mAgreeImg = union_dialog_btn.findViewById(extra_app_agreement_img);
        mPrivacyImg = union_dialog_btn.findViewById(extra_privacy_img);
        mEmailImg = union_dialog_btn.findViewById(extra_contact_email_img);
        mMoreGameImg = union_dialog_btn.findViewById(extra_more_app_img);
        mNotiveImg = union_dialog_btn.findViewById(extra_notice_img);
        mAgreeTxt = union_dialog_btn.findViewById(extra_app_agreement_txt);
        mPrivacyTxt = union_dialog_btn.findViewById(extra_privacy_txt);
        mEmailTxt = union_dialog_btn.findViewById(extra_email_txt);
        mMoreGameTxt = union_dialog_btn.findViewById(extra_more_app_txt);
        mNotiveTxt = union_dialog_btn.findViewById(extra_notice_txt);
        mMusicTxt = union_dialog_btn.findViewById(extra_music_txt);

        // Runs once per menu build. It adds to mVisibleCnt without resetting it, so a second call
        // would overcount.
        initPopMenuVisible();
        adjustMenuViewSize();

        // The agreement, more-game, privacy and notice rows close the menu first and then open
        // their target.
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                AgreementManager.getInstance().openUserAgreement();
            }
        });

        // The music row leaves the menu open. It cancels the pending dismiss tasks and queues a
        // new one, so the menu stays a further 5000 ms after the toggle. The callback then sets
        // the label and icon to match the new on or off state.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();
                BgMusicUtils.openMusicSw(new BgMusicUtils.MusicCallback() {
                    @Override
                    public void onMusic(boolean on) {
                        if (on) {
                            mMusicTxt.setText(StringDecoder.decode(new byte[]{}, 44));
                            mMusicImg.setImageResource(ResourceIdUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 196)));
                        } else {
                            mMusicTxt.setText(StringDecryptor.decode(new byte[]{}, 55));
                            mMusicImg.setImageResource(ResourceIdUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 230)));
                        }
                    }
                });
            }
        });

        // Chooses the contact text shown in the tip. The second config value overrides the first
        // when it is non-empty, and a built-in default is used when both are empty. The tip opens
        // on the current activity after the menu is closed.
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                String wechat = AgreementManager.getInstance().getConfigVigameValue(StringDecryptor.decode(new byte[]{}, 94));
                String vx = AgreementManager.getInstance().getConfigVigameValue(StringDecoder.decode(new byte[]{}, 138));
                if (!TextUtils.isEmpty(vx)) {
                    wechat = vx;
                }
                if (TextUtils.isEmpty(wechat)) {
                    wechat = StringDecoder.decode(new byte[]{}, 19);
                }
                new TipHelper(SdkCore.getInstance().getCurrentActivity()).showTip2(StringDecryptor.decode(new byte[]{}, 111), wechat);
            }
        });

        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                AgreementManager.getInstance().openMoreGame();
            }
        });

        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                AgreementManager.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });


    }


    /**
     * Counts visible rows starting from 2, which matches the agreement and privacy rows that this
     * code never toggles. Channel 1001 shows email and more-game, channel 1002 shows email, and
     * any other channel shows email only when the config value is non-empty. For example, channel
     * 1001 with music on and the notice off gives 2+1+1+1 = 5.
     */
    private static void initPopMenuVisible() {
        int channel = checkChannel();
        String wx = AgreementManager.getInstance().getConfigVigameValue(StringDecoder.decode(new byte[]{}, 37));
        if (channel == 1001 || channel == 1002 || !TextUtils.isEmpty(wx)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (BgMusicUtils.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (FloatMenuController.isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shrinks icons and text as rows are added: 5 or more rows get 18dip icons and size 7 text, 4
     * rows get 22dip and 10, and fewer get 25dip and 12. At density 2.0, 18dip becomes 36px.
     * TextView.setTextSize(float) reads the value as sp.
     */
    private static void adjustMenuViewSize() {
        int size = dip2px(SdkCore.getInstance().getContext(), 25);
        int TEXT_SIZE = 12;
        if (mVisibleCnt >= 5) {
            TEXT_SIZE = 7;
            size = dip2px(SdkCore.getInstance().getContext(), 18);
        } else if (mVisibleCnt >= 4) {
            TEXT_SIZE = 10;
            size = dip2px(SdkCore.getInstance().getContext(), 22);
        }

        //动态调整图标的大小
        ViewGroup.LayoutParams muLP = mMusicImg.getLayoutParams();
        muLP.width = size;
        muLP.height = size;
        mMusicImg.setLayoutParams(muLP);

        ViewGroup.LayoutParams agLP = mAgreeImg.getLayoutParams();
        agLP.width = size;
        agLP.height = size;
        mAgreeImg.setLayoutParams(agLP);

        ViewGroup.LayoutParams provLP = mPrivacyImg.getLayoutParams();
        provLP.width = size;
        provLP.height = size;
        mPrivacyImg.setLayoutParams(provLP);

        ViewGroup.LayoutParams maiLP = mEmailImg.getLayoutParams();
        maiLP.width = size;
        maiLP.height = size;
        mEmailImg.setLayoutParams(maiLP);

        ViewGroup.LayoutParams moreLP = mMoreGameImg.getLayoutParams();
        moreLP.width = size;
        moreLP.height = size;
        mMoreGameImg.setLayoutParams(moreLP);

        ViewGroup.LayoutParams notivLP = mNotiveImg.getLayoutParams();
        notivLP.width = size;
        notivLP.height = size;
        mNotiveImg.setLayoutParams(notivLP);

        //动态调整字体的大小
        mAgreeTxt.setTextSize(TEXT_SIZE);
        mPrivacyTxt.setTextSize(TEXT_SIZE);
        mEmailTxt.setTextSize(TEXT_SIZE);
        mMoreGameTxt.setTextSize(TEXT_SIZE);
        mNotiveTxt.setTextSize(TEXT_SIZE);
        mMusicTxt.setTextSize(TEXT_SIZE);

    }

    /**
     * Probes the classes in a fixed order and takes the first one that loads, so earlier entries
     * win when several are present.
     */
    private static int checkChannel() {
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 209))) {
            mCurrentChannel = 1001;
            return 1001;
        }

        if (checkClass(StringDecryptor.decode(new byte[]{}, 57))) {
            mCurrentChannel = 1002;
            return 1002;
        }

        if (checkClass(StringDecryptor.decode(new byte[]{}, 156))) {
            mCurrentChannel = 1003;
            return 1003;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 185))) {
            mCurrentChannel = 1004;
            return 1004;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 149))) {
            mCurrentChannel = 1005;
            return 1005;
        }

        return -1;
    }

    /**
     * Catching Throwable treats linkage errors, as well as a missing class, as absent.
     * Class.forName(String) also initializes the class, so its static initializers run during the
     * probe.
     */
    private static boolean checkClass(String className) {
        try {
            Class.forName(className);
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * Inflates the menu with a null parent, so the layout params of the XML root are dropped and
     * the popup's WRAP_CONTENT size is used. initView must run before the PopupWindow wraps the
     * view. The last argument, false, makes the window non-focusable.
     */
    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int layout = ResourceIdUtils.getLayoutId(context, StringDecoder.decode(new byte[]{}, 75));
        LayoutInflater mInflater = LayoutInflater.from(context);

        // 加载弹出窗的布局
        mUnionDialogView = mInflater.inflate(layout, null, false);
        initView(mUnionDialogView);

        mUnionPopWindow = new PopupWindow(mUnionDialogView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                false);

        // Together with the touch interceptor below, this lets the window receive ACTION_OUTSIDE
        // when the user taps elsewhere.
        mUnionPopWindow.setOutsideTouchable(true);

        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // 布局完成后计算弹出窗的默认偏移
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });
        // On an outside tap, waits 200 ms and then, only if the button is still shown and the menu
        // still open, closes the menu and hides the button after 50 ms. Returning true consumes
        // the outside event.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    Logger.log(StringDecryptor.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 249));
                    MainThreadHandler.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 74));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                mFloatView.hiddenFloat2(50);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });

        // Schedules the menu's first automatic pop, which comes 4000 ms after this point.
        firstShow();
    }

    /**
     * Sizes the button to mFlotViewSize dip on both sides; at density 3.0 that is 55*3+0.5, so
     * 165px. It then shows the menu invisibly, half a screen height below the content view, and
     * closes it 1500 ms later. That warm-up gives the menu a measured size before its first real
     * use.
     */
    private static void initShowForSize() {
        final int width = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        final int height = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(width, height);
        mFloatView.setClickable(false);

        int offY = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, offY);
        mUnionDialogView.setVisibility(View.INVISIBLE);

        MainThreadHandler.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }


    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
     * 55dip at density 2.75 gives 151.25+0.5, which is 151px.
     */
    private static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Toggles the menu. If the flag says it is open, the menu closes, the button hides after 1000
     * ms and no task is queued. Otherwise the x offset is recomputed for the button's side; a
     * left-side button 150px wide gives 150+10 = 160.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.log(StringDecryptor.decode(new byte[]{}, 111), StringDecryptor.decode(new byte[]{}, 175) + isShowingPopMenu);
                clearPopWindowDismissQeque();

                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                } else {
                    clearPopWindowDismissQeque();
                    if (mFloatView.isRightFloat()) {
                        FloatMenuController.mFloatXOff = -(mUnionDialogView.getWidth() + FloatMenuController.mFlotViewSpace);
                        Logger.log(StringDecoder.decode(new byte[]{}, 145), StringDecryptor.decode(new byte[]{}, 184) + FloatMenuController.mFloatXOff + StringDecryptor.decode(new byte[]{}, 126) + FloatMenuController.mFloatYOff);
                        // The menu pops only when the button is not hidden, but schedule() below
                        // still runs, so the hide countdown starts even when nothing popped.
                        if (!mFloatView.isHidden()) {
                            popMenu(FloatMenuController.mFloatXOff, FloatMenuController.mFloatYOff);
                        }
                    } else {

                        FloatMenuController.mFloatXOff = FloatMenuController.mFloatView.mWidth + FloatMenuController.mFlotViewSpace;
                        Logger.log(StringDecryptor.decode(new byte[]{}, 242), StringDecryptor.decode(new byte[]{}, 6) + FloatMenuController.mFloatXOff + StringDecryptor.decode(new byte[]{}, 89) + FloatMenuController.mFloatYOff);
                        if (!mFloatView.isHidden()) {
                            popMenu(FloatMenuController.mFloatXOff, FloatMenuController.mFloatYOff);
                        }
                    }
                }
                schedule();
            }
        });
    }


    /**
     * Applies the background drawable before each show. update() re-applies the anchor, offsets
     * and current measured size. The menu is shown only when DeviceUtils.isLowerThenAndroid7()
     * returns false.
     */
    private static void popMenu(final int xOff, final int yOff) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int bgId = ResourceIdUtils.getDrawableId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 214));
        mUnionDialogView.setBackgroundResource(bgId);
        if (!DeviceUtils.isLowerThenAndroid7()) {
            mUnionPopWindow.showAsDropDown(mFloatView, xOff, yOff);
            mUnionPopWindow.update(mFloatView, xOff, yOff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            Logger.log(StringDecryptor.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 178) + xOff + StringDecoder.decode(new byte[]{}, 90) + yOff + StringDecryptor.decode(new byte[]{}, 38) + mUnionDialogView.getWidth() + StringDecryptor.decode(new byte[]{}, 69) + mUnionDialogView.getHeight());

        }
    }

    /**
     * Looks up the dialog style, layout and close-button ID by name. Back presses and outside taps
     * cannot dismiss the dialog, so the close button is the only way out.
     */
    private static void showNoticeDialog(final Activity activity) {
        int noticeId = ResourceIdUtils.getStyleId(SdkCore.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 178));
        int closeBtn = ResourceIdUtils.getId(SdkCore.getInstance().getContext(), StringDecryptor.decode(new byte[]{}, 5));
        int mid = ResourceIdUtils.getLayoutId(activity, StringDecryptor.decode(new byte[]{}, 210));


        Logger.log(StringDecryptor.decode(new byte[]{}, 123), StringDecryptor.decode(new byte[]{}, 24) + noticeId + StringDecryptor.decode(new byte[]{}, 182) + mid + StringDecoder.decode(new byte[]{}, 96) + closeBtn);
        final Dialog mDialog = new Dialog(activity, noticeId);


        View endView = LayoutInflater.from(activity).inflate(mid, null);
        TextView closeView = endView.findViewById(closeBtn);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.setContentView(endView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        // The width is set after show(). With a 1080px-wide screen, 0.9 gives 972px, and the
        // height wraps its content.
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * Safe to call from the Timer thread because the work is posted to the main thread. The flag
     * is cleared only when a showing menu is actually dismissed.
     */
    public static void dismissPopWindow() {
        MainThreadHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * showAsDropDown places the menu below the anchor's bottom edge. Subtracting mHeight moves it
     * up to the button's top, and subtracting half the height difference centers it on the button.
     * With a 150px button and a 300px menu: -150 + -(150)/2 = -225. Integer division truncates, so
     * a 151px difference adds -75.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            Logger.log(StringDecryptor.decode(new byte[]{}, 248), StringDecryptor.decode(new byte[]{}, 57));
            mFloatXOff = -(mUnionDialogView.getWidth() + FloatMenuController.mFlotViewSpace);

        } else {
            Logger.log(StringDecryptor.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 86));
            mFloatXOff = FloatMenuController.mFloatView.mWidth + FloatMenuController.mFlotViewSpace;
        }

        // mFloatXOff / mFloatYOff 是相对于 mFloatView 的
        mFloatYOff = -mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2;
        Logger.log(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 63) + mFloatXOff + StringDecoder.decode(new byte[]{}, 237) + mFloatYOff + StringDecryptor.decode(new byte[]{}, 97) + mFloatView.mWidth + StringDecryptor.decode(new byte[]{}, 49) + mFloatView.mHeight + StringDecoder.decode(new byte[]{}, 219) + mUnionDialogView.getWidth() + StringDecoder.decode(new byte[]{}, 233) + mUnionDialogView.getHeight() + StringDecryptor.decode(new byte[]{}, 101) + mFloatView.isRightFloat());
    }


    /**
     * TimerTask.cancel on a task that has already run does nothing harmful, so the whole queue can
     * be cancelled blindly before it is emptied.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        for (TimerTask task : mPopWindowDismissQeque) {
            if (null != task) {
                task.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * The first check comes 5000 ms after the call. With no live activity, retrying stops for
     * good. With a live activity that is not the game or SDK one, this method runs again for
     * another 5000 ms wait, up to the cap on mInitTimes.
     */
    public static void showFloat() {
        if (++mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        MainThreadHandler.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> pair = getRunningActivity();
                if (pair.first == false) {
                    //不创建浮窗
                    return;
                }

                Activity activity = pair.second;
                if (!checkGameActivity(activity)) {
                    Logger.log(StringDecryptor.decode(new byte[]{}, 105), StringDecryptor.decode(new byte[]{}, 26));
                    showFloat();
                } else {
                    showFloatView(activity);
                }
            }
        }, 5000);
    }


    /**
     * Falls back to the last activity when no activity is current. It reports false when there is
     * no activity or when the one found is finishing or destroyed; otherwise it returns true with
     * that activity.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (null == activity) {
            Logger.log(StringDecryptor.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 47));
            activity = SdkCore.getInstance().getLastActivity();
        }
        if (null == activity) {
            Logger.log(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 161));
            return new Pair<>(false, null);
        }

        if (activity.isFinishing()) {
            Logger.log(StringDecryptor.decode(new byte[]{}, 43), StringDecryptor.decode(new byte[]{}, 5));
            return new Pair<>(false, null);
        }

        if (activity.isDestroyed()) {
            Logger.log(StringDecryptor.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 16));
            return new Pair<>(false, null);
        }

        if (activity.isDestroyed()) {
            Logger.log(StringDecryptor.decode(new byte[]{}, 243), StringDecryptor.decode(new byte[]{}, 247));
            return new Pair<>(false, null);
        }

        return new Pair<>(true, activity);
    }

    /**
     * Sets showed before posting, so a second call during the post cannot build a second button.
     * Posting to the content view defers the build to the main thread. The FloatView is created
     * first because the click setup and initPopWindow both read mFloatView.
     */
    public static void showFloatView(final Activity activity) {
        if (showed) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        FloatMenuController.mContentView = content;
        if (null == FloatMenuController.mContentView) {
            return;
        }
        showed = true;
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(StringDecoder.decode(new byte[]{}, 5), StringDecryptor.decode(new byte[]{}, 108) + activity.getClass().getName());
                FloatMenuController.mFloatView = new FloatView(activity);
                FloatMenuController.mFloatView.loadFloatInitPosition();
                FloatMenuController.mFloatView.setOnTouchListener(new FloatTouchListener());
                FloatMenuController.initFloatViewOnClick();
                FloatMenuController.initPopWindow();
                FloatMenuController.initShowForSize();

                // Timeline from here: the warm-up menu closes at 1500 ms, the button first shows
                // at 3000 ms, and the menu first pops at 4000 ms and closes 5000 ms after that.
                MainThreadHandler.runOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {

                        FloatMenuController.mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);

            }
        });

    }

    /**
     * True only when the config value matches a fixed token, ignoring case; a missing or empty
     * value gives false.
     */
    public static boolean isShowNotice() {
        String showNetMsg = ConfigManager.getInstance().getValue(StringDecryptor.decode(new byte[]{}, 7));
        if (TextUtils.isEmpty(showNetMsg)) return false;
        return showNetMsg.equalsIgnoreCase(StringDecryptor.decode(new byte[]{}, 167));
    }

    /**
     * The delay is 5000*4/5 = 4000 ms, computed in long arithmetic. schedule() runs even when the
     * button is hidden and no menu popped.
     */
    private static void firstShow() {
        MainThreadHandler.runOnMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    Logger.log(StringDecryptor.decode(new byte[]{}, 220), StringDecryptor.decode(new byte[]{}, 107) + mFloatXOff + StringDecryptor.decode(new byte[]{}, 212) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                schedule();
            }
        }, POP_WINDOW_DISMISS_TIME * 4 / 5);
    }

    /**
     * Each call adds a task without cancelling earlier ones; callers that want a fresh countdown
     * call clearPopWindowDismissQeque first. The task runs once, 5000 ms later, on the Timer
     * thread.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();
        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, FloatMenuController.POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Each task closes the menu and then hides the button after FLOAT_VIEW_HIDDEN_TIME (1000 ms).
     */
    private static TimerTask genDismissTask() {
        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
    }

    /**
     * Returns 0 until the menu view has been laid out.
     */
    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    /**
     * Matches the current activity's full class name exactly against the configured game activity
     * after StringResolver resolves it, or against a fixed SDK activity name; either match lets
     * the button be shown.
     */
    private static boolean checkGameActivity(Activity activity) {
        String gameActivity1 = activity.getClass().getName();
        String gameActivity2 = ConfigManager.getInstance().getGameActivity();
        String gameActivity = StringResolver.getInstance().resolve(gameActivity2);
        String sdkActivity = StringResolver.getInstance().resolve(StringDecryptor.decode(new byte[]{}, 74));
        Logger.log(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 93) + gameActivity1 + StringDecryptor.decode(new byte[]{}, 240) + gameActivity2 + StringDecoder.decode(new byte[]{}, 151) + sdkActivity + StringDecoder.decode(new byte[]{}, 47) + gameActivity);
        return gameActivity1.equals(gameActivity) || gameActivity1.equals(sdkActivity);
    }
}
