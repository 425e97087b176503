package com.obdafen.android.sdk.gateway;

import com.obdafen.android.sdk.CardValidator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the payment gateway, which can't be had here: a small HTTP server on 127.0.0.1 at a
 * free port. It answers the SDK's calls to api/mobileApp/index.php (payment options, getFields,
 * surcharge, getPaymentStatus), each with its parameters in the query or a form body, and takes the
 * payment page POST at pg/ma/payment/request/. The accounts, options and field sets come from the
 * data files in stubs/gateway/data.
 */
public class GatewayStub {

	private static final String[] STATUS_KEYS = { "PaymentId", "payment_id", "AccountId", "account_id",
			"MerchantRefNo", "reference_no", "Amount", "amount", "DateCreated", "", "Description", "description",
			"Mode", "mode", "IsFlagged", "", "BillingName", "name", "BillingAddress", "address", "BillingCity", "city",
			"BillingState", "state", "BillingPostalCode", "postal_code", "BillingCountry", "country",
			"BillingPhone", "phone", "BillingEmail", "email", "DeliveryName", "ship_name",
			"DeliveryAddress", "ship_address", "DeliveryCity", "ship_city", "DeliveryState", "ship_state",
			"DeliveryPostalCode", "ship_postal_code", "DeliveryCountry", "ship_country", "DeliveryPhone", "ship_phone",
			"PaymentStatus", "", "PaymentMode", "payment_mode" };

	private final HttpServer server;
	private final JSONObject accounts, options, fields;
	private final Map<String, JSONObject> payments = new ConcurrentHashMap<String, JSONObject>();
	private final AtomicLong nextPaymentId = new AtomicLong(System.currentTimeMillis() / 1000);

	public GatewayStub(Path dataDir) throws IOException, JSONException {
		accounts = read(dataDir.resolve("accounts.json"));
		options = read(dataDir.resolve("options.json"));
		fields = read(dataDir.resolve("fields.json"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/mobileApp/index.php", this::api);
		server.createContext("/pg/ma/payment/request/", this::paymentPage);
		server.start();
	}

	/** Starts the stand-in on the data files in stubs/gateway/data. */
	public static GatewayStub start() throws IOException, JSONException {
		return new GatewayStub(Paths.get("stubs", "gateway", "data"));
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private static JSONObject read(Path file) throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
	}

	/** Parses URL-encoded key=value pairs, as the gateway's web server does; a bare key has an empty value. */
	static Map<String, String> parse(String text) {
		Map<String, String> values = new TreeMap<String, String>();
		if (text == null) {
			return values;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return values;
	}

	/** The query hash: upper-case SHA-1 of NAME=value for each non-empty parameter sorted by name, then the secret key. */
	public static String queryHash(Map<String, String> params, String secretKey) {
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!e.getKey().equals("secureHash") && e.getValue().trim().length() > 0) {
				data.append(e.getKey().toUpperCase(Locale.ENGLISH)).append('=').append(e.getValue());
			}
		}
		return digest("SHA-1", data.append(secretKey).toString());
	}

	/** The payment page hash: the secret key, then |value for each non-empty field sorted by name, in MD5, SHA1 or SHA512. */
	public static String pageHash(Map<String, String> fields, String secretKey, String algorithm) {
		StringBuilder data = new StringBuilder(secretKey);
		for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
			if (!e.getKey().equals("secure_hash") && e.getValue().trim().length() > 0) {
				data.append('|').append(e.getValue());
			}
		}
		return digest(algorithm, data.toString());
	}

	private static String digest(String algorithm, String data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.ISO_8859_1))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void api(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
			params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)));
		}
		String answer;
		try {
			answer = apiAnswer(params).toString();
		} catch (Exception e) {
			answer = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
		}
		send(exchange, 200, "application/json", answer);
	}

	private JSONObject apiAnswer(Map<String, String> params) throws JSONException {
		JSONObject account = accounts.optJSONObject(String.valueOf(params.get("account_id")));
		String action = params.get("action");
		if (account == null) {
			return new JSONObject().put("error", "Invalid Account ID");
		}
		if (!queryHash(params, account.getString("secretKey")).equals(params.get("secureHash"))) {
			return new JSONObject().put("error", "Invalid Secure Hash");
		}
		if (action == null) {
			return options;
		}
		switch (action) {
		case "getFields":
			return fields;
		case "surcharge":
			return surcharge(account, params.get("amount"));
		case "getPaymentStatus":
			JSONObject payment = payments.get(String.valueOf(params.get("payment_id")));
			return payment != null ? payment : new JSONObject().put("error", "Invalid Payment ID");
		default:
			return new JSONObject().put("error", "Invalid Action");
		}
	}

	private static JSONObject surcharge(JSONObject account, String amount) throws JSONException {
		double txnAmt;
		try {
			txnAmt = Double.parseDouble(amount);
		} catch (RuntimeException e) {
			txnAmt = 0;
		}
		if (!(txnAmt > 0)) {
			return new JSONObject().put("error", "Invalid Amount");
		}
		double charges = Math.round(txnAmt * account.getDouble("surchargePercent")) / 100.0;
		double tax = Math.round(charges * account.getDouble("taxPercent")) / 100.0;
		return new JSONObject().put("txnAmt", money(txnAmt)).put("txnCharges", money(charges))
				.put("serviceTax", money(tax)).put("totalAmt", money(txnAmt + charges + tax));
	}

	private static String money(double value) {
		return String.format(Locale.ENGLISH, "%.2f", value);
	}

	private void paymentPage(HttpExchange exchange) throws IOException {
		Map<String, String> post = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
		JSONObject account = accounts.optJSONObject(String.valueOf(post.get("account_id")));
		String hash = String.valueOf(post.get("secure_hash"));
		String algorithm = hash.length() == 32 ? "MD5" : hash.length() == 40 ? "SHA-1" : "SHA-512";
		if (account == null || !pageHash(post, account.optString("secretKey"), algorithm).equals(hash)) {
			send(exchange, 400, "text/html", "<html><body>Invalid secure hash</body></html>");
			return;
		}
		String paymentId = String.valueOf(nextPaymentId.incrementAndGet());
		post.put("payment_id", paymentId);
		String card = post.get("card_number");
		try {
			JSONObject status = new JSONObject();
			for (int i = 0; i < STATUS_KEYS.length; i += 2) {
				status.put(STATUS_KEYS[i], post.containsKey(STATUS_KEYS[i + 1]) ? post.get(STATUS_KEYS[i + 1]) : "");
			}
			status.put("DateCreated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
			status.put("IsFlagged", "NO");
			status.put("PaymentStatus", card != null && card.length() > 0 && !CardValidator.validate(card) ? "Failed" : "Captured");
			Map<String, String> hashed = new TreeMap<String, String>();
			for (java.util.Iterator<String> keys = status.keys(); keys.hasNext();) {
				String key = keys.next();
				hashed.put(key, status.getString(key));
			}
			status.put("SecureHash", queryHash(hashed, account.getString("secretKey")));
			payments.put(paymentId, status);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Location", post.get("package") + "payment_id=" + paymentId);
		send(exchange, 302, "text/html", "");
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
