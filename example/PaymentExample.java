/*
 * Runs a merchant's payment start end to end under Robolectric, with no device. It points the
 * endpoint constants at a locally started GatewayStub, fills the shared PaymentRequest and calls
 * EBSPayment.init. It then builds the activity that init started and prints the option group
 * titles that the activity's expandable list receives. The order of steps matters: the three base
 * URLs are set before init, and PAYMENT_URL is assigned after init but before the started activity
 * is built.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.obdafen.android.sdk.Config;
import com.obdafen.android.sdk.Constants;
import com.obdafen.android.sdk.EBSPayment;
import com.obdafen.android.sdk.PaymentActivity;
import com.obdafen.android.sdk.PaymentRequest;
import com.obdafen.android.sdk.gateway.GatewayStub;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The merchant app's part, run under Robolectric: starts the gateway stand-in, fills the
 * PaymentRequest, calls EBSPayment.init and prints the options that the payment screen lists.
 * Run it with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {

	@Test
	public void pay() throws Exception {
		// The gateway must be running before any URL below is built from its baseUrl().
		GatewayStub gateway = GatewayStub.start();
		// The options request and the surcharge request share the same "api/" base; only the form
		// post uses a different path.
		Constants.GET_PAYMENT_OPTIONS_BASE_URL = gateway.baseUrl() + "api/";
		Constants.SUR_CHARGE_URL = gateway.baseUrl() + "api/";
		Constants.POST_ACTION_URL = gateway.baseUrl() + "pg/ma/payment/request/";

		// getInstance hands back the shared request object, so these setters fill the same object
		// that init and the payment screen read later.
		PaymentRequest request = PaymentRequest.getInstance();
		request.setTransactionAmount("100.00");
		request.setReferenceNo("ORDER-1001");
		request.setCurrency("INR");
		request.setTransactionDescription("Two books");
		request.setBillingName("Asha Rao");
		// A non-empty billing email is required: with an empty one, init shows a toast and starts
		// no activity (see EBSPaymentTest).
		request.setBillingEmail("asha@example.com");
		request.setBillingPhone("9876543210");

		Application app = RuntimeEnvironment.getApplication();
		// Account 5880 and key "ebskey" must match the values hashed below and sent in the URL's
		// account_id parameter.
		EBSPayment.getInstance().init(app, 5880, "ebskey", Config.Mode.ENV_TEST, Config.Encryption.ALGORITHM_SHA512, "merchanthost");
		// The hashed fields are exactly the account_id and action that the query string below
		// carries, so the hash covers both parameters.
		HashMap<String, String> fields = new HashMap<String, String>();
		fields.put("account_id", "5880");
		fields.put("action", "getFields");
		Constants.PAYMENT_URL = Constants.GET_PAYMENT_OPTIONS_BASE_URL + Constants.paymentmethodURL + "?account_id=5880&secureHash="
				+ EBSPayment.getSecureKeyHashGenerated(fields) + "&action=getFields&";

		// Takes the intent that init queued on the application, which is the payment screen's
		// launch intent.
		Intent started = shadowOf(app).getNextStartedActivity();
		// setup() drives the activity through create, start and resume, the same way a launch on a
		// device would.
		PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
		// The view id is looked up by name at runtime instead of through a generated R constant.
		ExpandableListView list = screen.findViewById(screen.getResources().getIdentifier("lvExp", "id", app.getPackageName()));
		// Polls at most 100 times, with a 50 ms sleep each time, so it waits about five seconds.
		// Each pass idles the main looper so that callbacks posted by the options request can run.
		// The loop stops as soon as an adapter is set.
		for (int i = 0; i < 100 && list.getExpandableListAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		ExpandableListAdapter options = list.getExpandableListAdapter();
		System.out.println("Payment options for account 5880:");
		// The null check keeps a timed-out wait from throwing: only the header line is printed.
		for (int i = 0; options != null && i < options.getGroupCount(); i++) {
			System.out.println("  " + (i + 1) + ". " + options.getGroup(i));
		}
		gateway.stop();
	}
}
