/*
 * Drives the visibility and text of a countdown group in a virtual-view tree, made of a countdown
 * view, a divider line, a title text and a root view. bindViews or bindSecondaryViews must run
 * first; they look up the children by name, store them and set each one found to visibility 2. The
 * public update methods then switch those views between visibility 1 and 2. updateProgress either
 * formats a remaining value into the title or writes a plain difference, depending on the countUp
 * flag.
 */
package com.vivo.mobilead.unified.base.view.countdown;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.tmall.wireless.vaf.virtualview.view.line.NativeLine;
import com.tmall.wireless.vaf.virtualview.view.text.NativeText;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class CountdownViewController {

    private ViewBase rootView;
    private ViewBase countdownView;
    private NativeLine dividerLine;
    private NativeText titleText;
    /**
     * While true, finishCountdown, resumeDisplay, resetDisplay and updateProgress return at once
     * and leave every view unchanged; the other methods ignore it.
     */
    private boolean locked = false;
    /**
     * Chooses the branch in resumeDisplay and updateProgress: true uses showCompletedState and
     * updateDifference, false uses showAllViews and updateCountdown.
     */
    private boolean countUp = false;

    /**
     * Each view is written only if it is bound and its visibility differs, so repeated calls
     * change nothing.
     */
    private void showEndState() {
        if (titleText != null && titleText.getVisibility() != 2) {
            titleText.setVisibility(2);
        }
        if (dividerLine != null && dividerLine.getVisibility() != 2) {
            dividerLine.setVisibility(2);
        }
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
    }

    /**
     * The divider goes to 1 only when the title is already at 1, so in this method the divider
     * does not appear beside a title at another visibility.
     */
    private void showCompletedState() {
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
        if (titleText != null && titleText.getVisibility() == 1
            && dividerLine != null && dividerLine.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
    }

    private void showAllViews() {
        if (titleText != null && titleText.getVisibility() != 1) {
            titleText.setVisibility(1);
        }
        if (dividerLine != null && dividerLine.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
        if (countdownView != null && countdownView.getVisibility() != 1) {
            countdownView.setVisibility(1);
        }
    }

    /**
     * Unlike the other show methods, this writes the title text and the visibility of the three
     * children without checking their current state; only the root view is checked first.
     */
    private void clearAndShowAll() {
        if (titleText != null) {
            titleText.setText(StringDecryptor.decryptBase64(new byte[]{}, 100));
            titleText.setVisibility(1);
        }
        if (dividerLine != null) {
            dividerLine.setVisibility(1);
        }
        if (countdownView != null) {
            countdownView.setVisibility(1);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * Each lookup is kept only if it matches: the countdown view accepts any ViewBase, the divider
     * must be a NativeLine and the title a NativeText. A failed match leaves the previous field
     * value in place, so rebinding can mix views from two trees.
     */
    public void bindViews(ViewBase viewBase) {
        ViewBase viewBase1 = viewBase.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 187));
        if (viewBase1 != null) {
            viewBase1.setVisibility(2);
            countdownView = viewBase1;
        }
        ViewBase viewBase2 = viewBase.findViewBaseByName(StringDecoder.decryptBase64(new byte[]{}, 194));
        if (viewBase2 instanceof NativeLine) {
            viewBase2.setVisibility(2);
            dividerLine = (NativeLine) viewBase2;
        }
        ViewBase viewBase3 = viewBase.findViewBaseByName(StringDecoder.decryptBase64(new byte[]{}, 11));
        if (viewBase3 instanceof NativeText) {
            viewBase3.setVisibility(2);
            titleText = (NativeText) viewBase3;
        }
    }

    /**
     * Binds only the countdown view and the title, under other names; dividerLine keeps whatever
     * bindViews stored or stays null, and null views are skipped everywhere.
     */
    public void bindSecondaryViews(ViewBase viewBase) {
        ViewBase viewBase1 = viewBase.findViewBaseByName(StringDecoder.decryptBase64(new byte[]{}, 165));
        if (viewBase1 != null) {
            viewBase1.setVisibility(2);
            countdownView = viewBase1;
        }
        ViewBase viewBase2 = viewBase.findViewBaseByName(StringDecryptor.decryptBase64(new byte[]{}, 63));
        if (viewBase2 instanceof NativeText) {
            viewBase2.setVisibility(2);
            titleText = (NativeText) viewBase2;
        }
    }

    public boolean isCountdownVisible() {
        if (countdownView != null) {
            return countdownView.getVisibility() == 1;
        }
        return false;
    }

    /**
     * Applies the end state, then raises the root view to 1 if it is not there.
     */
    public void finishCountdown() {
        if (locked) {
            return;
        }
        showEndState();
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * In count-up mode the root view is left untouched, unlike the other branch.
     */
    public void resumeDisplay() {
        if (locked) {
            return;
        }
        if (countUp) {
            showCompletedState();
        } else {
            showAllViews();
            if (rootView != null && rootView.getVisibility() != 1) {
                rootView.setVisibility(1);
            }
        }
    }

    /**
     * Does not check locked, so it can show the title after setFinished(true).
     */
    public void showTitle() {
        if (titleText != null) {
            titleText.setVisibility(1);
        }
    }

    public void resetDisplay() {
        if (locked) {
            return;
        }
        clearAndShowAll();
    }

    /**
     * Negative inputs are ignored. Example: total 10 and elapsed 3 give remaining 7, which "%d"
     * turns into "7"; elapsed 12 gives -2 and switches to the end state instead. A remaining value
     * of exactly 0 is still shown.
     */
    private void updateCountdown(long total, long elapsed, String format) {
        if (total < 0 || elapsed < 0) {
            return;
        }
        long remaining = total - elapsed;
        if (remaining < 0) {
            showEndState();
            return;
        }
        // format must take one long-compatible argument; a conversion such as %f throws
        // IllegalFormatConversionException, and a null format throws NullPointerException.
        setTitleText(String.format(format, Long.valueOf(remaining)));
        // The divider is shown only once the countdown view is at 1.
        if (countdownView != null && dividerLine != null
            && countdownView.getVisibility() == 1
            && dividerLine.getVisibility() != 1) {
            dividerLine.setVisibility(1);
        }
    }

    /**
     * Ignores locked and leaves the root view as it is.
     */
    public void hideAll() {
        if (countdownView != null) {
            countdownView.setVisibility(2);
        }
        if (titleText != null) {
            titleText.setVisibility(2);
        }
        if (dividerLine != null) {
            dividerLine.setVisibility(2);
        }
    }

    public void hideTitle() {
        if (titleText != null) {
            titleText.setVisibility(2);
        }
    }

    /**
     * The root view is raised to 1 after either branch, even when that branch returned early on
     * negative input.
     */
    public void updateProgress(long total, long elapsed, String format) {
        if (locked) {
            return;
        }
        if (countUp) {
            updateDifference(total, elapsed);
        } else {
            updateCountdown(total, elapsed, format);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    public void setFinished(boolean finished) {
        locked = finished;
    }

    /**
     * Nothing happens if either the countdown view or its native view is missing.
     */
    public void setCountdownClickable(boolean clickable) {
        if (countdownView != null && countdownView.getNativeView() != null) {
            countdownView.getNativeView().setClickable(clickable);
        }
    }

    /**
     * Null text returns before any view changes; otherwise the title is made visible before its
     * text is set.
     */
    public void setTitleText(String text) {
        if (text == null) {
            return;
        }
        if (titleText != null) {
            if (titleText.getVisibility() != 1) {
                titleText.setVisibility(1);
            }
            titleText.setText(text);
        }
        if (rootView != null && rootView.getVisibility() != 1) {
            rootView.setVisibility(1);
        }
    }

    /**
     * Unlike updateCountdown, this shows a negative difference as it is: total 5 and elapsed 8
     * give "-3". The countdown view is set to 1 without first checking its current visibility.
     */
    private void updateDifference(long total, long elapsed) {
        if (total < 0 || elapsed < 0) {
            return;
        }
        setTitleText(String.valueOf(total - elapsed));
        if (countdownView != null) {
            countdownView.setVisibility(1);
            if (dividerLine != null && dividerLine.getVisibility() != 1) {
                dividerLine.setVisibility(1);
            }
        }
    }
}
