// Stand-in for the Google API client's HTTP transport com.google.api.client.http.HttpTransport: it carries no requests.
package com.google.api.client.http;

public class HttpTransport {
}
