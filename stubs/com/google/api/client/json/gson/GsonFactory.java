// Stand-in for the Google API client's JSON factory com.google.api.client.json.gson.GsonFactory: the local Drive folder parses no JSON.
package com.google.api.client.json.gson;

public class GsonFactory {
}
