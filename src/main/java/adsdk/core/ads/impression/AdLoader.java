/*
 * Loads ads through a deferred task. The settings object sends the request, and a successful body
 * is parsed into an AdResponse. The parsed ads are then handed to the scheduler together with the
 * dispatcher and settings. The four collaborators are fixed at construction, and the shorter
 * constructors fill in the shared singleton scheduler and parser. The nested task reaches them
 * through the static access$ accessors.
 */
package adsdk.core.ads.impression;

import android.content.Context;

import adconfig.data.model.AdConfig;

import adsdk.core.network.http.response.NetworkResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdLoader {
	public final RequestFactory dispatcher;
	public final ResponseParser parser;
	public final TaskScheduler scheduler;
	public final AdSettings settings;
	
	public AdLoader(Context context) {
		this(SettingsFactory.create(context), RequestFactory.Companion.create(context));
	}
	
	public TaskRunner<AdResponse> loadAd(final AdType adType, final AdConfig config, final String userId, final AdListener adListener) {
		Preconditions.checkParameterIsNotNull(adType, "adType");
		Preconditions.checkParameterIsNotNull(userId, "userId");
		// Deferred task that sends the request and parses the response.
		final class LoadTask extends Lambda implements Function0 {
			public LoadTask() {
				super(0);
			}
			
			@Override
			public final Object invoke() {
				return load();
			}
			
			/**
			 * Scheduling happens before the return, so the caller only gets the response after its
			 * ads were handed on. A Failure rethrows its own exception, and any other response
			 * kind raises IllegalStateException.
			 */
			public final AdResponse load() {
				try {
					NetworkResponse response = access$getSettings(AdLoader.this).requestAd(adType, config, userId, adListener);
					if (response instanceof NetworkResponse.Success) {
						String responseBody = ((NetworkResponse.Success) response).getResponseBody();
						Preconditions.checkExpressionValueIsNotNull(responseBody, "response.responseBody");
						AdResponse adResponse = ResponseParser.parse(responseBody, adType, adListener);
						access$getScheduler(AdLoader.this).schedule(adResponse.getAds(), access$getDispatcher(AdLoader.this), access$getSettings(AdLoader.this));
						return adResponse;
					}
					if (response instanceof NetworkResponse.Failure) {
						Throwable exception = ((NetworkResponse.Failure) response).getException();
						Preconditions.checkExpressionValueIsNotNull(exception, "response.exception");
						throw exception;
					}
					throw new IllegalStateException();
				} catch (Throwable error) {
					// sneakyThrow lets checked exceptions leave invoke unchanged instead of
					// wrapped, so the TaskRunner sees the original error.
					throw sneakyThrow(error);
				}
			}
			
			// Rethrows any throwable without declaring it.
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
				throw (T) thrown;
			}
		}
		// The task is handed to TaskRunner.execute, and the runner that call returns is given back
		// to the caller.
		return TaskRunner.Companion.execute(new LoadTask());
	}
	
	public AdLoader(AdSettings settings, RequestFactory dispatcher) {
		this(settings, dispatcher, TaskScheduler.INSTANCE, ResponseParser.INSTANCE);
	}
	
	public AdLoader(AdSettings settings, RequestFactory dispatcher, TaskScheduler scheduler, ResponseParser parser) {
		this.settings = settings;
		this.dispatcher = dispatcher;
		this.scheduler = scheduler;
		this.parser = parser;
	}
	
	public static final ResponseParser access$getParser(AdLoader $this) {
		return $this.parser;
	}
	
	public static final TaskScheduler access$getScheduler(AdLoader $this) {
		return $this.scheduler;
	}
	
	public static final RequestFactory access$getDispatcher(AdLoader $this) {
		return $this.dispatcher;
	}
	
	public static final AdSettings access$getSettings(AdLoader $this) {
		return $this.settings;
	}
}
