package com.seltadex.sdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes the endpoint of an open API data service: server type (1 = MyFund), resource URI,
 * whether the user's token signs the request, and the bean the reply is parsed into.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SeltadexSdkOpenApiDataRequestTag {
	int serviceType() default 0;

	String uri();

	boolean userLevel() default false;

	Class<?> bean();

	boolean isArrayBean() default false;
}
