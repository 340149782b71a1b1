/*
 * Decodes a reply into the expected type only when its JSON root is an object with code 0 and a
 * msg field. Other codes become ResponseCodeException, and other shapes become JsonParseException.
 */
package com.caldelia.sheban.net.converter;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.caldelia.sheban.core.libraries.Libraries;
import com.caldelia.sheban.net.exception.ResponseCodeException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Type type;
	
	GsonResponseBodyConverter(@NonNull Type type) {
		this.type = type;
	}
	
	@Override
	public T convert(ResponseBody responseBody) throws IOException {
		// 统一处理服务端下发的错误码.
		try {
			// string() reads the whole body once, so the text is kept and parsed twice: here into
			// a tree to check the code, then by fromJson into the target type.
			String bodyString = responseBody.string();
			JsonElement root = new JsonParser().parse(bodyString);
			if (root.isJsonObject()) {
				JsonObject obj = root.getAsJsonObject();
				if (obj.has("code") && obj.has("msg")) {
					int code = obj.get("code").getAsInt();
					String message = obj.get("msg").getAsString();
					// For example, code 3 throws with only the code and message, while 10010
					// throws with the raw body attached. A non-numeric code makes getAsInt throw
					// instead.
					if (code != 0 && code != 10010) {
						throw new ResponseCodeException(code, message);
					}
					if (code == 10010) {
						throw new ResponseCodeException(code, message, bodyString);
					}
					return Libraries.INSTANCE.getGson().fromJson(bodyString, type);
				} else {
					throw new JsonParseException("根节点没有 code 字段或没有 msg 字段或没有 status 字段.");
				}
			}
			throw new JsonParseException("根节点不是 JsonObject.");
		} finally {
			// Runs on every path, including the ones that throw, so the body is always released.
			responseBody.close();
		}
	}
}
