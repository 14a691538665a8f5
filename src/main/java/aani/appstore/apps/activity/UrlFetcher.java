/*
 * Downloads a URL's body as text line by line, ending each line with "\n"; for example, a two-line
 * body "a" and "b" gives "a\nb\n". A malformed URL or any IOException yields an empty string and
 * discards the lines already read.
 */
package aani.appstore.apps.activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Class to fetch string from URL
 */
public class UrlFetcher {
    public static String downloadText(String url) {
        String text = "";
        try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(new URL(url).openStream()))) {
            StringBuilder sb = new StringBuilder();
            String input;
            while ((input = in.readLine()) != null)
                sb.append(input + "\n");
            text = sb.toString();
        } catch (MalformedURLException ignored) {
        } catch (IOException ignored) {
        }
        return text;
    }
}
