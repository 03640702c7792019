/*
 * Pulls in AssistedInject_ViewModelAssistedFactoriesModule so the assisted factories become
 * injectable.
 */
package com.cyritro.mouserApplication.injection.module

import dagger.Module

@Module(includes = [AssistedInject_ViewModelAssistedFactoriesModule::class])
abstract class ViewModelAssistedFactoriesModule
