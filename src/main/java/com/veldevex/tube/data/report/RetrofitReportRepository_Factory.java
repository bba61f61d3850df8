package com.veldevex.tube.data.report;

import com.veldevex.tube.data.source.api.ReportApi;

import wa.c_2;

/**
 * Supplies RetrofitReportRepository from a ReportApi provider. The provider is only read inside
 * get, never in create.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RetrofitReportRepository_Factory implements c_2<RetrofitReportRepository> {
  private final c_2<ReportApi> apiProvider;

  private RetrofitReportRepository_Factory(c_2<ReportApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitReportRepository get() {
    return newInstance(apiProvider.get());
  }

  public static RetrofitReportRepository_Factory create(c_2<ReportApi> apiProvider) {
    return new RetrofitReportRepository_Factory(apiProvider);
  }

  // Takes a ready ReportApi and skips the provider.
  public static RetrofitReportRepository newInstance(ReportApi api) {
    return new RetrofitReportRepository(api);
  }
}
