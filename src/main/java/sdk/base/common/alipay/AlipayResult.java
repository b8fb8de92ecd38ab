/*
 * Splits the raw text on semicolons, keeps only the parts shaped key={value} and stores the value
 * whose key is resultStatus, so "resultStatus={9000}" gives "9000". Empty input, or no such part,
 * leaves the status null.
 */
package sdk.base.common.alipay;

import android.text.TextUtils;

/** An Alipay result string such as "resultStatus={9000};memo={};result={...}"; its status is read. */
public class AlipayResult {
    private String resultStatus;

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) return;
        for (String part : raw.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) continue;
            if (part.substring(0, open).trim().equals("resultStatus")) resultStatus = part.substring(open + 2, part.length() - 1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
