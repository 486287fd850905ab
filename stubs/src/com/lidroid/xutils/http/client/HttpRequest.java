/* Stand-in for xUtils 2's HttpRequest (not served on the registries here): its methods. */
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
