/*
 * Connects Gson to Retrofit. Request objects are written as JSON through a TypeAdapter looked up
 * from Libraries.INSTANCE.getGson(), and replies have their code and msg fields checked before
 * they are decoded.
 */
package com.caldelia.sheban.net.converter;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.caldelia.sheban.core.libraries.Libraries;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		// Never returns null, so Retrofit uses this converter for every response type and does not
		// try later factories.
		return new GsonResponseBodyConverter<>(type);
	}
	
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = Libraries.INSTANCE.getGson().getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(adapter);
	}
}
