/*
 * Builds ProjectListingPresenter for Dagger from providers of the projects source, analytics
 * helper and screen recorder. Every get() call queries all three and constructs a new presenter.
 */
package com.cyritro.mouserApplication.ui.projectlisting;

import com.cyritro.mouserApplication.data.local.projects.ProjectsSource;
import com.cyritro.mouserApplication.system.ScreenRecorder;
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListingPresenter_Factory implements Factory<ProjectListingPresenter> {
  public final Provider<ProjectsSource> projectsSourceProvider;

  public final Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider;

  public final Provider<ScreenRecorder> screenRecorderProvider;

  public ProjectListingPresenter_Factory(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {  
    this.projectsSourceProvider = projectsSourceProvider;
    this.googleAnalyticsHelperProvider = googleAnalyticsHelperProvider;
    this.screenRecorderProvider = screenRecorderProvider;
  }

  @Override
  public ProjectListingPresenter get() {  
    // The analytics helper comes before the screen recorder here, which is the reverse of the
    // add-part presenter, matching this constructor's own parameter order.
    return new ProjectListingPresenter(
        projectsSourceProvider.get(),
        googleAnalyticsHelperProvider.get(),
        screenRecorderProvider.get());
  }

  public static Factory<ProjectListingPresenter> create(
      Provider<ProjectsSource> projectsSourceProvider,
      Provider<GoogleAnalyticsHelper> googleAnalyticsHelperProvider,
      Provider<ScreenRecorder> screenRecorderProvider) {  
    // Only stores the providers; nothing is resolved until get() is called.
    return new ProjectListingPresenter_Factory(projectsSourceProvider, googleAnalyticsHelperProvider, screenRecorderProvider);
  }
}
