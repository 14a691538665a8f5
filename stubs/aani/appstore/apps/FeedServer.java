package aani.appstore.apps;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Stand-in for the online catalogue's feed server (string catalogue_url): serves stubs/catalogue.json
 * at /catalogue.json and, at any other path, a small PNG drawn at start-up as the apps' images; 127.0.0.1 only
 */
public class FeedServer {
    public static final int PORT = 18742;

    public static HttpServer start() throws IOException {
        byte[] feed = Files.readAllBytes(Paths.get("stubs", "catalogue.json"));
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillOval(8, 8, 32, 32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/catalogue.json") ? feed : png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Catalogue feed at http://127.0.0.1:" + PORT + "/catalogue.json");
    }
}
