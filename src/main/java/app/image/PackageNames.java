/*
 * Returns class names for the ad activity, the download service and the portrait ad activity as
 * reported by CustomPkgConstants. When that lookup returns null, each getter substitutes its own
 * fixed fallback name. The three getters are independent and hold no state.
 */
package app.image;

import com.qq.e.comm.constants.CustomPkgConstants;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class PackageNames {

    public static String getAdActivityName() {

        String adActivityName = CustomPkgConstants.getADActivityName();
        // Only null triggers the fallback. An empty name from CustomPkgConstants is returned as it
        // is.
        if (adActivityName == null) {
            adActivityName = StringDecoder.decode(new byte[]{} , 70);
        }
        return adActivityName;
    }

    public static String getDownloadServiceName() {

        String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
        if (downLoadServiceName == null) {
            downLoadServiceName = StringDecryptor.decryptBase64(new byte[]{} , 80);
        }
        return downLoadServiceName;
    }

    public static String getPortraitAdActivityName() {

        String portraitADActivityName = CustomPkgConstants.getPortraitADActivityName();
        if (portraitADActivityName == null) {
            portraitADActivityName = StringDecoder.decode(new byte[]{} , 157);
        }
        return portraitADActivityName;
    }

}
