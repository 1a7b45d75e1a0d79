/*
 * Static helpers for virtual-view layouts that share no state. They parse a delimited four-value
 * margin string into MarginInfo and convert values to pixels through the library when a
 * ViewManager is present. They also give a preset size per style type, derive a scale from the
 * requested express width against the screen width in dp, and look up a native view by name.
 */
package com.vivo.mobilead.unified.base.mock.dynamic;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.MarginInfo;
import com.libra.TextUtils;
import com.libra.Utils;
import com.tmall.wireless.vaf.framework.VafContext;
import com.tmall.wireless.vaf.framework.ViewManager;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public final class VafViewUtils
{
  // Parses a bracketed list of four margin values; the unit is taken from the first value's suffix.
  public static MarginInfo parseMargin(VafContext paramVafContext, String paramString)
  {
    if (paramString == null) {
      return null;
    }
    // The trimmed text must start and end with the expected delimiters; otherwise the method logs
    // and returns null.
    String str = paramString.trim();
    if ((!str.startsWith(StringDecryptor.decode(new byte[]{}, 221))) || (!str.endsWith(StringDecoder.decode(new byte[]{}, 143))))
    {
      VVLog.e(StringDecryptor.decode(new byte[]{}, 166), StringDecryptor.decode(new byte[]{}, 65));
      return null;
    }
    // Removing the first and last character assumes each delimiter is one character. Anything but
    // exactly four parts logs the count and yields null.
    String[] arrayOfString = str.substring(1, str.length() - 1).split(StringDecoder.decode(new byte[]{}, 87));
    if (arrayOfString.length != 4)
    {
      String message = StringDecoder.decode(new byte[]{}, 90) + arrayOfString.length;
      VVLog.e(StringDecryptor.decode(new byte[]{}, 239), message);
      return null;
    }
    float[] arrayOfFloat = new float[arrayOfString.length];
    String unit = "";
    int i = 0;
    while (i < arrayOfString.length)
    {
      int suffixKind;
      boolean unitMissing;
      try
      {
        // Either recognized suffix is stripped before parsing; a part without one is parsed as it
        // stands.
        if (arrayOfString[i].endsWith(StringDecryptor.decode(new byte[]{}, 90)))
        {
          arrayOfFloat[i] = Float.parseFloat(arrayOfString[i].substring(0, arrayOfString[i].length() - StringDecryptor.decode(new byte[]{}, 90).length()));
          suffixKind = 1;
        }
        else if (arrayOfString[i].endsWith(StringDecoder.decode(new byte[]{}, 183)))
        {
          arrayOfFloat[i] = Float.parseFloat(arrayOfString[i].substring(0, arrayOfString[i].length() - StringDecoder.decode(new byte[]{}, 183).length()));
          suffixKind = 2;
        }
        else
        {
          arrayOfFloat[i] = Float.parseFloat(arrayOfString[i]);
          suffixKind = 0;
        }
        unitMissing = TextUtils.isEmpty(unit);
      }
      catch (Exception localException)
      {
        // A part that fails to parse ends the loop early, so i stays below 4 and the check after
        // the loop returns null. For example, a bad third part leaves i at 2.
        break;
      }
      // The unit is assigned only while still empty, so later parts' suffixes are stripped but do
      // not change it.
      if (unitMissing)
      {
        if (suffixKind == 1) {
          unit = StringDecoder.decode(new byte[]{}, 164);
        } else if (suffixKind == 2) {
          unit = StringDecryptor.decode(new byte[]{}, 137);
        } else {
          unit = StringDecryptor.decode(new byte[]{}, 253);
        }
      }
      i++;
    }
    if (i != arrayOfString.length) {
      return null;
    }
    MarginInfo marginInfo = new MarginInfo();
    // Parts map in order to left, top, right and bottom.
    marginInfo.setLeft(arrayOfFloat[0]);
    marginInfo.setTop(arrayOfFloat[1]);
    marginInfo.setRight(arrayOfFloat[2]);
    marginInfo.setBottom(arrayOfFloat[3]);
    marginInfo.setUnit(unit);
    return marginInfo;
  }
  
  public static int toPx(VafContext paramVafContext, double paramDouble)
  {
    // With no context or no ViewManager the value is only truncated, e.g. 12.7 becomes 12.
    if (paramVafContext == null) {
      return (int)paramDouble;
    }
    ViewManager localViewManager = paramVafContext.getViewManager();
    if (localViewManager != null) {
      return Utils.rp2px(paramDouble);
    }
    return (int)paramDouble;
  }
  
  public static int[] getSizeByType(int paramInt)
  {
    // Returns {width, height}; index 0 serves as the minimum width in getExpressScale. Types 5, 6
    // and unknown types give 240 by 210, and type 7 is the only entry narrower than 240.
    switch (paramInt)
    {
    case 6: 
    default: 
      return new int[] { 240, 210 };
    case 3: 
      return new int[] { 240, 100 };
    case 5: 
      return new int[] { 240, 210 };
    case 2: 
      return new int[] { 240, 125 };
    case 4: 
      return new int[] { 240, 100 };
    case 1: 
      return new int[] { 240, 173 };
    case 7: 
      return new int[] { 131, 292 };
    }
  }
  
  public static float getExpressScale(AdParams paramAdParams, Context paramContext, int paramInt)
  {
    if ((paramAdParams == null) || (paramContext == null)) {
      return 1.0F;
    }
    int j = DensityUtils.px2dip(paramContext, ScreenUtils.getScreenWidth(paramContext));
    // A zero screen width in dp would divide by zero, so the scale falls back to 1.
    if (j == 0) {
      return 1.0F;
    }
    int[] arrayOfInt = getSizeByType(paramInt);
    int i;
    // The requested width, or 360 when it is -1, is capped at the screen width or raised to the
    // type's minimum. On a 400dp screen, 200 rises to 240 for 0.6, and 500 caps at 400 for 1.0.
    if (paramAdParams.getNativeExpressWidth() != -1) {
      i = paramAdParams.getNativeExpressWidth();
    } else {
      i = 360;
    }
    if (i > j) {
      i = j;
    } else if (i < arrayOfInt[0]) {
      i = arrayOfInt[0];
    }
    return (float)i / j;
  }
  
  public static View findViewByName(ViewBase paramViewBase, String paramString)
  {
    // Returns null when either argument is missing or no view has that name; otherwise it returns
    // the match's native Android view.
    if ((paramViewBase != null) && (!TextUtils.isEmpty(paramString)))
    {
      paramViewBase = paramViewBase.findViewBaseByName(paramString);
      if (paramViewBase == null) {
        return null;
      }
      return paramViewBase.getNativeView();
    }
    return null;
  }
}
