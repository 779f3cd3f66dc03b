// Stand-in for the analytics hit builders: a hit is a map of its fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders{
	static class HitBuilder{
		/**
		 * Keys here are plain names like category, while the real builders use protocol keys like
		 * &ec.
		 */
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		HitBuilder(String type){
			fields.put("type", type);
		}

		public Map<String, String> build(){
			return new LinkedHashMap<String, String>(fields);
		}
	}

	public static class AppViewBuilder extends HitBuilder{
		public AppViewBuilder(){
			super("screenview");
		}
	}

	public static class EventBuilder extends HitBuilder{
		public EventBuilder(){
			super("event");
		}

		public EventBuilder setCategory(String category){
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action){
			fields.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label){
			fields.put("label", label);
			return this;
		}

		public EventBuilder setValue(long value){
			fields.put("value", String.valueOf(value));
			return this;
		}
	}
}
