/*
 * Turns touch gestures on a target view into slide-to-click events for an ad creative. handleTouch
 * starts a gesture on ACTION_DOWN only when the touch falls in the allowed area. recordPoint then
 * keeps filtered positions on each move and on release. On ACTION_UP, the straight-line distance,
 * the largest distance from the first kept point in the required direction and, for some ad types,
 * the slide angle must all pass before a click goes to the AdClickListener. The point list and the
 * cached maximum distance are shared across these steps and cleared by resetTouch at each accepted
 * press.
 */
package com.vivo.mobilead.unified.base.touch;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdCreative;
import com.vivo.ad.model.AdPlayInfo;
import com.vivo.ad.model.ExtendedAdCreative;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBaseExtras;
import com.vivo.mobilead.model.AdClickData;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.mock.dynamic.VafViewUtils;
import com.vivo.mobilead.unified.base.touch.view.SlideAreaView;
import com.vivo.mobilead.unified.base.view.listener.AdClickListener;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

import app.crypto.StringDecryptor;

public class SwipeTouchListener implements View.OnTouchListener {
    private View targetView;
    private AdClickListener clickListener;
    private AdCreative adModel;
    private SlideAreaView slideArea;
    private VafContext vafContext;
    private ViewBase viewBase;
    /**
     * Threshold in raw screen pixels, compared both with the down-to-up distance and with the
     * cached maximum distance; the default is 200.
     */
    private double minSlideDistance = 200.0D;
    private int clickMode;
    /**
     * Cached result of computeMaxDistance, where 0 means not yet computed. A gesture whose kept
     * points never moved the required way therefore recomputes on each call.
     */
    private double maxSlideDistance;
    /**
     * Multiplies every area offset after toPx conversion. At the default 0 the allowed area
     * shrinks to the view's top-left corner.
     */
    private float scale;
    /**
     * Raw positions kept for the current gesture, in arrival order. Index 0 is the reference for
     * direction filtering, distance and angle.
     */
    private List<Pair<Float, Float>> points = new ArrayList<>();
    private float downX = 0.0F;
    private float downY = 0.0F;
    /**
     * Upper bound in degrees for the slide angle checked by isWithinTapSlop; the default is 30.
     */
    private float tapSlop = 30.0F;

    public SwipeTouchListener(ViewBase view, View targetView) {
        this.viewBase = view;
        this.targetView = targetView;
        if (targetView != null) {
            // Registers itself, so each touch on the view reaches onTouch with no further wiring.
            targetView.setOnTouchListener(this);
        }

    }

    public void setEnabled(boolean isEnabled) {
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public boolean isLongSlide(double slideDistance) {
        return slideDistance >= this.minSlideDistance;
    }

    public void setMinSlideDistance(double minSlideDistance) {
        this.minSlideDistance = minSlideDistance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any Throwable from handleTouch is logged, and the event is still reported as consumed by
        // returning true.
        try {
            return this.handleTouch(v, event);
        } catch (Throwable e) {
            String sb = StringDecryptor.decryptBase64(new byte[]{}, 33) + e.getMessage();
            LogUtil.e(StringDecryptor.decryptBase64(new byte[]{}, 225), sb);
            return true;
        }
    }

    // Maps the ad type to the direction code used by computeSlideAngle (0 = none).
    private int getInteractionType(AdCreative adModel) {
        if (adModel == null) {
            return 0;
        } else {
            // Types 2, 13, 16 and 20 map to the horizontal case 1 of computeSlideAngle, and types
            // 1, 12, 15 and 19 map to the vertical case 3.
            switch(adModel.getType()) {
                case 2:
                case 13:
                case 16:
                case 20:
                    return 1;
                case 1:
                case 12:
                case 15:
                case 19:
                    return 3;
                default:
                    return 0;
            }
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTapSlop(float slop) {
        this.tapSlop = slop;
    }

    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    /**
     * Measures how far the line from the first to the last kept point deviates from the expected
     * direction, in degrees from 0 to 180. It returns 0 when there are no points, when the type
     * code is 0, or when the first and last points coincide.
     */
    public double computeSlideAngle(AdCreative adModel) {
        int interactionType = this.getInteractionType(adModel);
        if (!this.points.isEmpty() && interactionType != 0) {
            double slideAngle = 0.0D;
            float downX = this.points.get(0).first;
            float downY = this.points.get(0).second;
            float upX = this.points.get(this.points.size() - 1).first;
            float upY = this.points.get(this.points.size() - 1).second;
            if (downX == upX && downY == upY) {
                return 0.0D;
            } else {
                double deltaY = Math.abs(upY - downY);
                double deltaX = Math.abs(upX - downX);
                // atan2 of the absolute deltas gives 0 to 90 degrees from the horizontal; for
                // example, down (0,0) and up (100,100) give 45.
                double initialAngle = Math.atan2(deltaY, deltaX) / Math.PI * 180.0D;
                switch(interactionType) {
                    // Horizontal case: rightward movement keeps the angle and leftward movement
                    // mirrors it. A straight right swipe gives 0, and (0,0) to (-100,100) gives
                    // 135.
                    case 1:
                        if (downX <= upX) {
                            slideAngle = initialAngle;
                        } else if (downX > upX) {
                            slideAngle = 180.0D - initialAngle;
                        }
                        break;
                    case 2:
                        if (downX <= upX) {
                            slideAngle = 180.0D - initialAngle;
                        } else if (downX > upX) {
                            slideAngle = initialAngle;
                        }
                        break;
                    // Vertical case: screen Y grows downward, so upward movement gives 90 minus
                    // the angle. A straight upward swipe has an angle of 90 and yields 0, and a
                    // straight downward one yields 180.
                    case 3:
                        if (downY < upY) {
                            slideAngle = 90.0D + initialAngle;
                        } else if (downY >= upY) {
                            slideAngle = 90.0D - initialAngle;
                        }
                        break;
                    case 4:
                        if (downY <= upY) {
                            slideAngle = 90.0D - initialAngle;
                        } else if (downY > upY) {
                            slideAngle = 90.0D + initialAngle;
                        }
                }

                return slideAngle;
            }
        } else {
            return 0.0D;
        }
    }

    public View getTargetView() {
        return this.targetView;
    }

    public void setClickListener(AdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * True when the angle from computeSlideAngle is at most tapSlop, so with the default 30 a
     * 45-degree diagonal fails.
     */
    public boolean isWithinTapSlop(double slideAngle) {
        return slideAngle <= this.tapSlop;
    }

    /**
     * Called on each accepted ACTION_DOWN so that the cache and points of the previous gesture
     * don't carry into the next one.
     */
    public void resetTouch() {
        this.maxSlideDistance = 0.0D;
        this.points.clear();
    }

    /**
     * Adds a point only if it passes the direction and area filters. If the down point is rejected
     * the list stays empty, and the first accepted move becomes the reference instead.
     */
    public void recordPoint(Pair<Float, Float> point) {
        if (this.targetView != null) {
            if (point != null && point.first != null && point.second != null) {
                AdCreative adModel = this.adModel;
                if (adModel != null) {
                    // For slide-up ads a point below the first point is dropped, and for
                    // slide-right ads one left of it. The first point itself is never
                    // direction-filtered.
                    if (!this.points.isEmpty()) {
                        Pair<Float, Float> firstPoint = this.points.get(0);
                        if (firstPoint != null && firstPoint.first != null && firstPoint.second != null) {
                            if (adModel.isSlideUp()) {
                                if (point.second > firstPoint.second) {
                                    return;
                                }
                            } else if (adModel.isSlideRight() && point.first < firstPoint.first) {
                                return;
                            }
                        }
                    }

                    AdPlayInfo adPlayInfo = adModel.getPlayInfo();
                    AdPlayInfo visualInfo;
                    if (adModel instanceof ExtendedAdCreative) {
                        visualInfo = ((ExtendedAdCreative) adModel).getExtendedVisualInfo();
                    } else {
                        visualInfo = adModel.getVisualInfo();
                    }

                    // Without both play info and visual info no point is kept, so a gesture with a
                    // positive slide distance cannot reach two points and fires no click.
                    if (adPlayInfo != null && visualInfo != null) {
                        int[] location = new int[2];
                        this.targetView.getLocationOnScreen(location);
                        float touchX = point.first;
                        float touchY = point.second;
                        // A visual height or width of -1 means no area limit, and every point is
                        // kept. Otherwise the point must lie in a rectangle whose top is the
                        // view's screen top plus toPx(top) times scale. Its height is the smaller
                        // of the view height and toPx(height) times scale, and its left edge and
                        // width follow the same scaling.
                        if (!MathUtils.isEqual(visualInfo.getHeight(), -1.0F) && !MathUtils.isEqual(visualInfo.getWidth(), -1.0F)) {
                            int visualInfoHeight = this.targetView.getHeight();
                            float areaHeight = VafViewUtils.toPx(this.vafContext, visualInfo.getHeight()) * this.scale;
                            if (visualInfoHeight > areaHeight) {
                                // Truncates toward zero: a view height of 400 with a scaled area
                                // height of 300.7 gives 300.
                                visualInfoHeight = (int) areaHeight;
                            }

                            if (touchY < location[1]) {
                                return;
                            }

                            if (touchY < location[1] + VafViewUtils.toPx(this.vafContext, visualInfo.getTop()) * this.scale) {
                                return;
                            }

                            if (touchY > location[1] + VafViewUtils.toPx(this.vafContext, visualInfo.getTop()) * this.scale + visualInfoHeight) {
                                return;
                            }

                            if (touchX < location[0] + VafViewUtils.toPx(this.vafContext, visualInfo.getLeft()) * this.scale) {
                                return;
                            }

                            if (touchX > location[0] + VafViewUtils.toPx(this.vafContext, visualInfo.getLeft()) * this.scale + VafViewUtils.toPx(this.vafContext, visualInfo.getWidth()) * this.scale) {
                                return;
                            }

                            this.points.add(point);
                        } else {
                            this.points.add(point);
                        }

                    }
                }
            }
        }
    }

    public int getPointCount() {
        return this.points.size();
    }

    /**
     * Largest Euclidean distance from the first point to any later point that moved the required
     * way. For slide-up ads, points at or below the first Y are skipped; for slide-right ads,
     * points at or left of the first X are skipped. For example, first point (100,500) and point
     * (100,300) give 200 for slide-up. The result stays cached until resetTouch.
     */
    public double computeMaxDistance(AdCreative adModel) {
        if (this.maxSlideDistance != 0.0D) {
            return this.maxSlideDistance;
        } else if (adModel == null) {
            return this.maxSlideDistance;
        } else {
            if (!this.points.isEmpty()) {
                float firstX = this.points.get(0).first;
                float firstY = this.points.get(0).second;

                for(int i = 1; i < this.points.size(); ++i) {
                    Pair<Float, Float> point = this.points.get(i);
                    float pointX = point.first;
                    float pointY = point.second;
                    boolean flag = false;
                    if (!adModel.isSlideUp()) {
                        if (adModel.isSlideRight() && pointX <= firstX) {
                            flag = true;
                        }
                    } else if (pointY >= firstY) {
                        flag = true;
                    }

                    if (!flag) {
                        double currentDistance = Math.sqrt(Math.pow(pointX - firstX, 2.0D) + Math.pow(pointY - firstY, 2.0D));
                        if (currentDistance > this.maxSlideDistance) {
                            this.maxSlideDistance = currentDistance;
                        }
                    }
                }
            }

            return this.maxSlideDistance;
        }
    }

    /**
     * Action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP. Returning false on down
     * declines the gesture, so its later events don't arrive here; every other path returns true.
     */
    public boolean handleTouch(View view, MotionEvent event) {
        if (event.getAction() == 0) {
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            if (this.adModel != null) {
                // Types 3 and 5 never start a slide here. Otherwise, when the ad uses a slide view
                // that is visible, its bounds decide; when the ad instead uses a slide area, the
                // visual-info rectangle decides.
                if (this.adModel.getType() != 3 && this.adModel.getType() != 5) {
                    if (!this.adModel.useSlideView()) {
                        if (this.adModel.useSlideArea()) {
                            if (!this.isInsideArea(event.getRawX(), event.getRawY())) {
                                return false;
                            }
                        }
                    } else if (this.slideArea != null && this.slideArea.isRealVisible()) {
                        if (!this.slideArea.containsPoint(event.getRawX(), event.getRawY())) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }

            // Only reached for accepted presses: clears the previous gesture before storing the
            // down position as the candidate first point.
            this.resetTouch();
            this.recordPoint(new Pair<>(this.downX, this.downY));
            return true;
        } else if (event.getAction() == 2) {
            float currentX = event.getRawX();
            float currentY = event.getRawY();
            this.recordPoint(new Pair<>(currentX, currentY));
            return true;
        } else if (event.getAction() != 1) {
            return true;
        } else {
            float upX = event.getRawX();
            float upY = event.getRawY();
            this.recordPoint(new Pair<>(upX, upY));
            // Straight-line distance between the raw down and up positions, independent of which
            // points were kept.
            double slideDistance = Math.sqrt(Math.pow(upX - this.downX, 2.0D) + Math.pow(upY - this.downY, 2.0D));
            // Needs the threshold reached, at least two kept points when there was any movement, a
            // model, and a clickMode that permits slides. For example, a 250-pixel release with
            // the default 200 passes the first test.
            if (slideDistance >= this.minSlideDistance && (slideDistance <= 0.0D || slideDistance > 0.0D && this.points.size() >= 2) && this.adModel != null && AdCreative.isSlideEnabled(this.clickMode)) {
                double maxSlideDistance = this.computeMaxDistance(this.adModel);
                // The filtered maximum must also reach the threshold, so a swipe made the wrong
                // way is rejected even if its endpoints are far apart.
                if (this.isLongSlide(maxSlideDistance)) {
                    int verticalMode;
                    // Types with a direction also require the slide angle to stay within the limit.
                    if (slideDistance > 0.0D && this.adModel.needsAngleCheck(this.adModel.getType())) {
                        this.adModel.isSlideUp();
                        double slideAngle = this.computeSlideAngle(this.adModel);
                        if (!this.isWithinTapSlop(slideAngle)) {
                            return true;
                        }
                        // Slide mode 1 marks a gesture that passed the angle check, and -1 marks
                        // one that had no angle check.
                        verticalMode = 1;
                    } else {
                        verticalMode = -1;
                    }

                    if (this.clickListener != null) {
                        // The click carries the maximum filtered distance, the raw and
                        // view-relative release coordinates, trigger type 1, and the view's click
                        // area, or an empty string when there is no ViewBase.
                        AdClickData clickData = new AdClickData().setSlideMode(verticalMode).setSlideDistance(maxSlideDistance).setClickType(((ClickType) null).slide).setRawX((int) event.getRawX()).setRawY((int) event.getRawY()).setX((int) event.getX()).setY((int) event.getY()).setAdCreative(this.adModel).setTriggerType(1).setClickArea(this.viewBase != null ? ViewBaseExtras.getClickArea(this.viewBase) + "" : "").setView(view);
                        this.clickListener.onAdClick(view, clickData);
                    }
                }
            }

            return true;
        }
    }

    public void setSlideArea(SlideAreaView slideArea) {
        this.slideArea = slideArea;
    }

    public void setAdModel(AdCreative adModel) {
        this.adModel = adModel;
    }

    /**
     * Applies the same rectangle test as recordPoint to a single point. It returns false without a
     * model or visual info, and true when the visual height or width is -1.
     */
    public boolean isInsideArea(float x, float y) {
        if (this.adModel == null) {
            return false;
        } else {
            AdPlayInfo visualInfo;
            if (this.adModel instanceof ExtendedAdCreative) {
                visualInfo = ((ExtendedAdCreative) this.adModel).getExtendedVisualInfo();
            } else {
                visualInfo = this.adModel.getVisualInfo();
            }

            if (visualInfo == null) {
                return false;
            } else {
                View target = this.targetView;
                int[] location = new int[2];
                target.getLocationOnScreen(location);
                if (!MathUtils.isEqual(visualInfo.getHeight(), -1.0F) && !MathUtils.isEqual(visualInfo.getWidth(), -1.0F)) {
                    int visualInfoHeight = target.getHeight();
                    float areaHeight = VafViewUtils.toPx(this.vafContext, visualInfo.getHeight()) * this.scale;
                    if (visualInfoHeight > areaHeight) {
                        visualInfoHeight = (int) areaHeight;
                    }

                    if (y < location[1]) {
                        return false;
                    } else if (y < location[1] + VafViewUtils.toPx(this.vafContext, visualInfo.getTop()) * this.scale) {
                        return false;
                    } else if (y > location[1] + VafViewUtils.toPx(this.vafContext, visualInfo.getTop()) * this.scale + visualInfoHeight) {
                        return false;
                    } else if (x < location[0] + VafViewUtils.toPx(this.vafContext, visualInfo.getLeft()) * this.scale) {
                        return false;
                    } else {
                        return !(x > location[0] + VafViewUtils.toPx(this.vafContext, visualInfo.getLeft()) * this.scale + VafViewUtils.toPx(this.vafContext, visualInfo.getWidth()) * this.scale);
                    }
                } else {
                    return true;
                }
            }
        }
    }
}
