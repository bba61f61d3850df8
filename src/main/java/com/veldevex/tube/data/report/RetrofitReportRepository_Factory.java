/*
 * Supplies RetrofitReportRepository objects for Dagger from a ReportApi provider. get() fetches
 * the api from apiProvider and passes it to newInstance, which constructs a new repository on
 * every call.
 */
package com.veldevex.tube.data.report;

import com.veldevex.tube.data.source.api.ReportApi;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RetrofitReportRepository_Factory implements Factory<RetrofitReportRepository> {
  private final Provider<ReportApi> apiProvider;

  private RetrofitReportRepository_Factory(Provider<ReportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitReportRepository get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitReportRepository_Factory create(Provider<ReportApi> apiProvider) {
    return new RetrofitReportRepository_Factory(apiProvider);
  }

  // Builds the repository directly from an api already in hand, without going through the
  // provider.
  public static RetrofitReportRepository newInstance(ReportApi api) {
    return new RetrofitReportRepository(api);
  }
}
