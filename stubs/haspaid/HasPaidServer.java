// Stand-in for the premium-account service: unpaid to all.
package haspaid;

import com.sun.net.httpserver.*;
import java.net.*;
import javax.net.ssl.SSLContext;

public class HasPaidServer {
	public static HttpsServer start() throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/haspaid.jsp", exchange -> {
			System.out.println("[haspaid] " + exchange.getRequestURI().getRawQuery());
			exchange.sendResponseHeaders(200, 5);
			exchange.getResponseBody().write("false".getBytes());
			exchange.close();
		});
		server.start();
		return server;
	}
}
