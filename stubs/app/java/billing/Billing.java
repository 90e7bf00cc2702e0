// Stand-in for the payment services behind home/Activity_OrderPay (WeChat Pay and Alipay, a billing service that can't be had): every payment answers unpaid; only a test's own call to answerPaid may set otherwise.
package billing;

import android.os.Handler;
import android.os.Looper;

/** Takes a payment request for an order and answers, on the main thread, whether it was paid. */
public final class Billing {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    private Billing() {
    }

    /** For tests: what the following payments answer (unpaid unless a test sets it). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /** Pays r_money for the order r_code through the channel ("weixin" or "alipay"). */
    public static void pay(String channel, String r_code, double r_money, Callback callback) {
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }
}
