/*
 * Covers tipping a doctor: the amount dialog on the reply-thread and doctor-profile screens, and
 * the Activity_OrderPay screen that charges through Billing. rewardDialog taps the pay control and
 * takes the newest dialog, and pay presses its pay button. The @After hook resets Billing's answer
 * so that a paid result set by one test doesn't carry over to the next. The tests check that the
 * chosen or typed amount reaches the order intent, and how the payment screen reacts to each
 * method and billing answer.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;

public class RewardTest extends DoctorTestBase {

    @After
    public void unpaid() {
        // Billing keeps its answer between tests, so it is switched back to unpaid after each one.
        Billing.answerPaid(false);
    }

    private static Dialog rewardDialog(Activity activity) {
        click(activity, R.id.tv_pay);
        // The dialog is taken as the latest one shown, which is valid only right after the click.
        return ShadowDialog.getLatestDialog();
    }

    private static void pay(Dialog dialog) {
        dialog.findViewById(R.id.btn_to_pay).performClick();
    }

    @Test
    public void amountDialogOpensThePaymentWithTheChosenAmount() {
        signIn("13800000004");
        // Thread q_id 1 is opened, and the test waits for its root view to show before tipping.
        ActivityDoctorReplyInfo thread = start(ActivityDoctorReplyInfo.class, open(ActivityDoctorReplyInfo.class).putExtra("q_id", 1));
        waitFor(() -> shown(thread.findViewById(R.id.ll_root_view)));
        Dialog dialog = rewardDialog(thread);
        GridView amounts = dialog.findViewById(R.id.gv);
        // The grid offers six preset amounts. Cell 2 is 20 yuan.
        assertEquals(6, rows(amounts));
        assertEquals("20元", rowText(amounts, 2, R.id.tv_money));
        clickRow(amounts, 2);
        pay(dialog);
        Intent order = waitForStart(thread, Activity_OrderPay.class);
        assertEquals(20.0, order.getDoubleExtra("r_money", 0), 0);
        // The order carries d_id 1, the doctor who answered thread 1.
        assertEquals(1, order.getIntExtra("d_id", 0));

        dialog = rewardDialog(thread);
        EditText other = dialog.findViewById(R.id.et_money);
        // The custom amount field stays invisible until the "other" option is tapped.
        assertEquals(View.INVISIBLE, other.getVisibility());
        dialog.findViewById(R.id.tv_other).performClick();
        assertTrue(shown(other));
        pay(dialog);
        // Paying with the field empty is refused. Then 1.5 is refused as below the 2-yuan minimum,
        // while 2.5 is passed through unchanged.
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        other.setText("1.5");
        pay(dialog);
        assertEquals("输入金额不得小于2元", ShadowToast.getTextOfLatestToast());
        other.setText("2.5");
        pay(dialog);
        assertEquals(2.5, waitForStart(thread, Activity_OrderPay.class).getDoubleExtra("r_money", 0), 0);

        // The same dialog is reached from doctor 2's profile screen.
        ActivityDoctorInfo profile = start(ActivityDoctorInfo.class, open(ActivityDoctorInfo.class).putExtra("d_id", 2));
        waitFor(() -> shown(profile.findViewById(R.id.ll_content_view)));
        dialog = rewardDialog(profile);
        dialog.findViewById(R.id.tv_other).performClick();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("8.8");
        pay(dialog);
        assertEquals(8.8, waitForStart(profile, Activity_OrderPay.class).getDoubleExtra("r_money", 0), 0);
        // A newly opened dialog starts on the first preset amount, 1.0, not on the custom amount
        // used before.
        pay(rewardDialog(profile)); // opens again on the first amount
        assertEquals(1.0, waitForStart(profile, Activity_OrderPay.class).getDoubleExtra("r_money", 0), 0);
    }

    @Test
    public void paymentShowsTheAmountAndPaysThroughTheBillingService() {
        signIn("13800000004");
        Activity_OrderPay pay = start(Activity_OrderPay.class, open(Activity_OrderPay.class)
                .putExtra("d_id", 1).putExtra("q_id", 0).putExtra("r_money", 20.0));
        // The amount is formatted with two decimals, so 20.0 is shown as ¥20.00.
        assertEquals("¥20.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        TextView code = pay.findViewById(R.id.tv_code);
        // An order code beginning with R appears once the server has created the order.
        waitFor(() -> code.getText().toString().startsWith("订单号:R"));

        // With Billing not answering paid and cb_1 still checked, the attempt ends in the
        // payment-not-completed toast.
        click(pay, R.id.img1);
        waitForToast("支付未完成");
        ((CheckBox) pay.findViewById(R.id.cb_1)).setChecked(false);
        click(pay, R.id.img1);
        // With no method checked, payment is refused at once, so no wait is needed.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        ((CheckBox) pay.findViewById(R.id.cb_2)).setChecked(true);
        Billing.answerPaid(true);
        click(pay, R.id.img1);
        waitForToast("支付成功");
        // A successful payment closes the screen.
        assertTrue(pay.isFinishing());

        Activity_OrderPay unknown = start(Activity_OrderPay.class, open(Activity_OrderPay.class)
                .putExtra("d_id", 99).putExtra("r_money", 20.0));
        waitForToast("订单生成失败");
        click(unknown, R.id.img1);
        assertEquals("订单未生成,请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
