/*
 * Serializes a request object to UTF-8 JSON in memory and wraps the bytes as a RequestBody with a
 * JSON media type.
 */
package com.caldelia.sheban.net.converter;

import androidx.annotation.NonNull;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.caldelia.sheban.core.libraries.Libraries;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
	private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
	
	private static final Charset CHARSET = Charset.forName("UTF-8");
	
	private final TypeAdapter<T> adapter;
	
	GsonRequestBodyConverter(@NonNull TypeAdapter<T> adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public RequestBody convert(T value) throws IOException {
		Buffer buffer = new Buffer();
		Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);
		// Creating the writer through Gson applies that Gson's output settings, such as null
		// handling and HTML escaping, to the JSON written.
		JsonWriter jsonWriter = Libraries.INSTANCE.getGson().newJsonWriter(writer);
		adapter.write(jsonWriter, value);
		// Closing flushes the OutputStreamWriter into the buffer. Without it, bytes still held in
		// the writer would be missing from the body read next.
		jsonWriter.close();
		return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
	}
}
