/*
 * Stand-in for the two servers that can't be had here: the app's backend (its zipcode check, that
 * viewmodel.ZipcodeValidatorViewModel calls) and the store's GraphQL API (the customerAddressDelete
 * mutation that app.address.deleteAddressLambda posts). JDK only; listens on 127.0.0.1.
 *
 *   java stubs/StoreBackend.java [port]      (port 8085 by default, as AppConstants.BASE_API_URL)
 *
 * POST /v0.7/zipcode/validate  {"zipcode":"..."}: deliverable zipcodes are read from zipcodes.txt.
 * POST /graphql                customerAddressDelete(id, customerAccessToken): the addresses of
 *                              addresses.txt are kept in memory and deleted from there.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StoreBackend {
    private static final Pattern ZIPCODE = Pattern.compile("\"zipcode\"\\s*:\\s*\"([^\"]*)\"");
    // "id":"x" in the variables, or id: \"x\" written into the query string itself
    private static final Pattern ADDRESS_ID = Pattern.compile("\\bid\\\\?\"?\\s*:\\s*\\\\?\"([^\"\\\\]+)");
    private static final Pattern TOKEN = Pattern.compile("customerAccessToken\\\\?\"?\\s*:\\s*\\\\?\"([^\"\\\\]+)");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path folder = Path.of(System.getProperty("stubs.dir", "stubs"));
        Set<String> zipcodes = Files.readAllLines(folder.resolve("zipcodes.txt")).stream()
                .map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toSet());
        Map<String, String> addresses = new ConcurrentHashMap<>();
        for (String line : Files.readAllLines(folder.resolve("addresses.txt"))) {
            String[] idAndAddress = line.trim().split("\\s+", 2);
            if (!idAndAddress[0].isEmpty()) {
                addresses.put(idAndAddress[0], idAndAddress.length > 1 ? idAndAddress[1] : "");
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v0.7/zipcode/validate", exchange -> {
            Matcher zipcode = ZIPCODE.matcher(body(exchange));
            if (!zipcode.find() || zipcode.group(1).trim().isEmpty()) {
                reply(exchange, 400, "{\"message\":\"A zipcode is required\"}");
            } else if (zipcodes.contains(zipcode.group(1).trim())) {
                reply(exchange, 200, "{\"status\":\"success\",\"message\":\"We deliver to " + json(zipcode.group(1).trim()) + "\"}");
            } else {
                reply(exchange, 200, "{\"status\":\"failure\",\"message\":\"We do not deliver to " + json(zipcode.group(1).trim()) + " yet\"}");
            }
        });
        // Any method is answered, and any customerAccessToken value passes because only its
        // presence is checked. The Shopify Storefront API deletes only an address of the customer
        // the token belongs to.
        server.createContext("/graphql", exchange -> {
            String request = body(exchange);
            Matcher id = ADDRESS_ID.matcher(request);
            String error;
            if (!request.contains("customerAddressDelete")) {
                error = "Only customerAddressDelete is served here";
            } else if (!TOKEN.matcher(request).find()) {
                error = "customerAccessToken is required";
            } else if (!id.find()) {
                error = "id is required";
            } else if (addresses.remove(id.group(1)) == null) {
                error = "Address does not exist: " + id.group(1);
            } else {
                // The answer has this fixed shape whatever the query selects, even for queries
                // other than customerAddressDelete. A GraphQL server returns only the selected
                // fields, under the query's own aliases.
                reply(exchange, 200, "{\"data\":{\"customerAddressDelete\":{\"deletedAddressId\":\"" + json(id.group(1)) + "\",\"userErrors\":[]}}}");
                return;
            }
            reply(exchange, 200, "{\"data\":{\"customerAddressDelete\":{\"deletedAddressId\":null,\"userErrors\":[{\"field\":[\"id\"],\"message\":\"" + json(error) + "\"}]}}}");
        });
        server.start();
        System.out.println("StoreBackend on http://127.0.0.1:" + port + ": " + zipcodes.size() + " zipcodes, " + addresses.size() + " addresses");
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
