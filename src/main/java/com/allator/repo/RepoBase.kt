package com.allator.repo

import com.allator.data.Mall
import com.allator.repo.remote.MallApi
import com.allator.repo.remote.Remote
import com.allator.repo.remote.Resp
import retrofit2.Response

/** What every repository shares: the selected mall's server and the one way to run a call. */
abstract class RepoBase(mall: Mall) {
    protected val api: MallApi = Remote.api(mall)

    protected suspend fun <T> call(block: suspend MallApi.() -> Response<T>): Resp<T> = Remote.call { api.block() }
}
