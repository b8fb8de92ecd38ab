/*
 * Turns program intents into ProgramApi calls. handleIntent routes each recognised intent to a
 * private handler. The handler passes the API call and a result lambda to the inherited request
 * helper, and outcomes are published as ProgramState through postResult.
 */
package com.lorvedor.module.livestudio.model

import com.lorvedor.evlivemodule.api.ProgramApi
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

class ProgramViewModel : BaseViewModel() {

    private fun fetchProgrammes(intent: ProgramIntent.GetProgram) {
        request({
            ProgramApi.queryPrograms(intent.userId, intent.isAnchor)
        }, {
            postResult(ProgramState.GetProgramState(it))
        })
    }

    private fun updateProgrammes(intent: ProgramIntent.SetProgram) {
        request({
            ProgramApi.updateProgram(intent.program, intent.iconId, intent.isAdd)
        }, {
            // A SetProgramState is posted only for additions whose result is a Number, narrowed
            // with toInt, so 42L posts 42. Updates and non-numeric results post nothing.
            if (intent.isAdd) {
                if (it is Number) {
                    postResult(ProgramState.SetProgramState(it.toInt()))
                }
            }
        })
    }

    private fun showProgram(intent: ProgramIntent.ShowProgram) {
        request({
            ProgramApi.setProgramShow(
                show = intent.isShow
            )
        }, {

        })
    }

    override fun handleIntent(intent: MVIIntent) {
        // The base class sees every intent first. Intents of any other type fall to the else
        // branch and do nothing here.
        super.handleIntent(intent)
        when (intent) {
            is ProgramIntent.GetProgram -> {
                fetchProgrammes(intent)
            }

            is ProgramIntent.SetProgram -> {
                updateProgrammes(intent)
            }

            is ProgramIntent.ShowProgram -> {
                showProgram(intent)
            }

            else -> Unit
        }
    }
}
