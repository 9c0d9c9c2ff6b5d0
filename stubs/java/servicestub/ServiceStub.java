/*
 * Stand-in for the app's remote JSON web service, which can't be had here. A small HTTP server on
 * the JDK's com.sun.net.httpserver that answers the app's requests in the shapes the app parses,
 * computing each answer from its data file (stubs/data/service.json and the image files beside it)
 * and from what the request carries. Tests and the start command run it on this machine, at the
 * addresses that configs.App names.
 */
package servicestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceStub {

	/** The service's data, as loaded from the data file; a test may change it between requests. */
	public final JsonObject data;
	/** The GUIDs that registration requests carried, in order. */
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
	/** The operations that service requests named, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private final File folder;
	private HttpServer server;

	public ServiceStub(File dataFile) throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		folder = dataFile.getParentFile();
	}

	/** The stub with its sample data, stubs/data/service.json. */
	public static ServiceStub sample() throws IOException {
		return new ServiceStub(new File("stubs/data/service.json"));
	}

	/**
	 * Listens at the host and port of serviceUrl; service requests come under its path,
	 * registrations under registerUrl's path.
	 */
	public ServiceStub start(String serviceUrl, String registerUrl) throws IOException {
		URI service = URI.create(serviceUrl);
		server = HttpServer.create(new InetSocketAddress(service.getHost(), service.getPort()), 0);
		server.createContext(service.getPath(), exchange -> answer(exchange, service.getPath()));
		server.createContext(URI.create(registerUrl).getPath(), this::register);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void register(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		registrations.add(path.substring(path.lastIndexOf('/') + 1));
		send(exchange, 200, "OK");
	}

	private void answer(HttpExchange exchange, String base) throws IOException {
		String operation = exchange.getRequestURI().getPath().substring(base.length()).split("/")[0];
		requests.add(operation);
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JsonElement reply;
		synchronized (data) {
			reply = reply(operation, exchange.getRequestURI().getRawQuery(), body);
		}
		if (reply == null)
			send(exchange, 404, "unknown request " + operation);
		else
			send(exchange, 200, reply.toString());
	}

	private JsonElement reply(String operation, String query, String body) throws IOException {
		switch (operation) {
		case "getSplashVersion":
			return wrapped("getSplashVersionResult", splashVersion(0));
		case "getSplashVersion2":
			return wrapped("getSplashVersion2Result", splashVersion(1));
		case "getSplashHeader":
			return wrapped("getSplashHeaderResult", splashHeader(0));
		case "getSplashHeader2":
			return wrapped("getSplashHeader2Result", splashHeader(1));
		case "getAdHeaderVersion": {
			JsonObject result = result("");
			result.add("Version", ads().get("version"));
			return wrapped("getAdVersionResult", result);
		}
		case "getAdHeader":
			return wrapped("getAdHeaderResult", adHeader());
		case "getVendorVersion": {
			JsonObject result = result("");
			result.add("Version", data.get("vendorVersion"));
			return wrapped("getVendorVersionResult", result);
		}
		case "getdeletedVendors": {
			JsonArray deleted = data.getAsJsonArray("deleted");
			JsonObject result = result(deleted.size() == 0 ? "-1" : "");
			result.add("vendors", deleted);
			return wrapped("getDeletedVendorsResult", result);
		}
		case "getAddedVendors":
			return vendorList(addedVendors(postedVersions(body)));
		case "getUpdatedVendors": {
			JsonObject reply = new JsonObject();
			reply.add("getUpdatedVendorsResult", vendorList(updatedVendors(postedVersions(body))));
			return reply;
		}
		case "getVendor": {
			JsonArray found = new JsonArray();
			JsonObject vendor = vendor(queryName(query));
			if (vendor != null)
				found.add(vendor);
			return vendorList(found);
		}
		default:
			return null;
		}
	}

	private JsonObject splashVersion(int screen) {
		JsonObject result = result("");
		result.add("Version", splash(screen).get("version"));
		return result;
	}

	private JsonObject splashHeader(int screen) throws IOException {
		JsonObject result = splashVersion(screen);
		result.addProperty("splashimg", image(splash(screen).get("image").getAsString()));
		return result;
	}

	private JsonObject splash(int screen) {
		return data.getAsJsonArray("splash").get(screen).getAsJsonObject();
	}

	private JsonObject ads() {
		return data.getAsJsonObject("ads");
	}

	private JsonObject adHeader() throws IOException {
		JsonObject left = ads().getAsJsonObject("left");
		JsonObject right = ads().getAsJsonObject("right");
		JsonObject result = result("");
		result.add("version", ads().get("version"));
		result.add("Display", left.get("text"));
		result.addProperty("LeftImage", image(left.get("image").getAsString()));
		result.add("category", left.get("category"));
		result.add("vendorname", left.get("vendor"));
		result.add("rightdisplay", right.get("text"));
		result.addProperty("rightimage", image(right.get("image").getAsString()));
		result.add("rightcategory", right.get("category"));
		result.add("rightvendorname", right.get("vendor"));
		return result;
	}

	/** The service's vendors that the posted list lacks. */
	private JsonArray addedVendors(Map<String, Double> posted) throws IOException {
		JsonArray added = new JsonArray();
		for (JsonElement v : data.getAsJsonArray("vendors")) {
			if (!posted.containsKey(name(v)))
				added.add(withLogo(v.getAsJsonObject()));
		}
		return added;
	}

	/** The posted vendors that the service holds under another version. */
	private JsonArray updatedVendors(Map<String, Double> posted) throws IOException {
		JsonArray updated = new JsonArray();
		for (JsonElement v : data.getAsJsonArray("vendors")) {
			Double version = posted.get(name(v));
			if (version != null && version != v.getAsJsonObject().get("Version").getAsDouble())
				updated.add(withLogo(v.getAsJsonObject()));
		}
		return updated;
	}

	private JsonObject vendor(String name) throws IOException {
		for (JsonElement v : data.getAsJsonArray("vendors")) {
			if (name(v).equals(name))
				return withLogo(v.getAsJsonObject());
		}
		return null;
	}

	/** A copy of the vendor with its logo file sent as base64 and its name on every branch. */
	private JsonObject withLogo(JsonObject vendor) throws IOException {
		JsonObject copy = vendor.deepCopy();
		copy.addProperty("logo", image(vendor.get("logo").getAsString()));
		for (JsonElement branch : copy.getAsJsonArray("branches"))
			branch.getAsJsonObject().add("vendorname", vendor.get("vendorname"));
		return copy;
	}

	private static String name(JsonElement vendor) {
		return vendor.getAsJsonObject().get("vendorname").getAsString();
	}

	private static Map<String, Double> postedVersions(String body) {
		Map<String, Double> posted = new HashMap<String, Double>();
		if (body.trim().isEmpty())
			return posted;
		for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			posted.put(o.get("VendorName").getAsString(), o.get("Version").getAsDouble());
		}
		return posted;
	}

	/** The name parameter of the query, where the app sends "_@" for a space. */
	private static String queryName(String query) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith("name="))
					return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).replace("_@", " ");
			}
		}
		return "";
	}

	private static JsonObject vendorList(JsonArray vendors) {
		JsonObject list = result(vendors.size() == 0 ? "-1" : "");
		list.add("vendors", vendors);
		return list;
	}

	private static JsonObject result(String errorMessage) {
		JsonObject result = new JsonObject();
		result.addProperty("errorMessage", errorMessage);
		return result;
	}

	/** The service's results that the app reads as a JSON string holding an object. */
	private static JsonObject wrapped(String key, JsonObject result) {
		JsonObject reply = new JsonObject();
		reply.addProperty(key, result.toString());
		return reply;
	}

	private String image(String file) throws IOException {
		return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(folder, file).toPath()));
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
