/* Stand-in for xUtils 2's RequestParams (not served on the registries here): form fields. */
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
    private final StringBuilder form = new StringBuilder();

    public void addBodyParameter(String name, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    /** The fields as an application/x-www-form-urlencoded body. */
    @Override
    public String toString() {
        return form.toString();
    }
}
