// Stand-in for xUtils' RequestParams: query and body parameters (form or multipart with files) of one request.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestParams {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<NameValuePair> queryParameters = new ArrayList<NameValuePair>();
    private final List<NameValuePair> bodyParameters = new ArrayList<NameValuePair>();
    private final Map<String, File> fileParameters = new LinkedHashMap<String, File>();

    public void addQueryStringParameter(String name, String value) {
        queryParameters.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParameters.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        fileParameters.put(name, file);
    }

    /** The url with the query string parameters appended. */
    public String appendQuery(String url) {
        if (queryParameters.isEmpty()) {
            return url;
        }
        String query = URLEncodedUtils.format(queryParameters, UTF_8);
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    /** The body of the request: a url-encoded form, or a multipart form when files were added; null when empty. */
    public HttpEntity getEntity() throws IOException {
        if (!fileParameters.isEmpty()) {
            return multipartEntity();
        }
        if (bodyParameters.isEmpty()) {
            return null;
        }
        return new UrlEncodedFormEntity(bodyParameters, UTF_8);
    }

    /**
     * The whole body, file contents included, is built in memory before the request is sent.
     * xUtils' multipart entity writes file parts from the file as the request goes out.
     */
    private HttpEntity multipartEntity() throws IOException {
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (NameValuePair pair : bodyParameters) {
            writePartHeader(out, boundary, "form-data; name=\"" + pair.getName() + "\"", "text/plain; charset=UTF-8");
            out.write((pair.getValue() == null ? "" : pair.getValue()).getBytes(UTF_8));
            out.write("\r\n".getBytes(UTF_8));
        }
        for (Map.Entry<String, File> entry : fileParameters.entrySet()) {
            File file = entry.getValue();
            writePartHeader(out, boundary, "form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"",
                    "application/octet-stream");
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes(UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private static void writePartHeader(ByteArrayOutputStream out, String boundary, String disposition, String contentType)
            throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: " + disposition + "\r\nContent-Type: " + contentType
                + "\r\n\r\n").getBytes(UTF_8));
    }
}
