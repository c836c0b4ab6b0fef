/*
 * Validates the profile form through its view and posts the result on the injected EventBus as a
 * ValidatedEvent.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import k.a.a.a.a.w.validation.ValidatedEvent
import k.a.a.a.a.w.view.ProfileMemberView
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.profile.model.Type
import org.greenrobot.eventbus.EventBus

class ProfileFormPresenter(
    private val eventBus: EventBus
) : BasePresenter<ProfileMemberView>() {

    fun postEventState() {
        // Only a CHILDREN entry that is not being fixed and has a null or empty name is invalid.
        val isValid = !(mView.type == Type.CHILDREN && !mView.isFixing && mView.name.isNullOrEmpty())
        eventBus.post(ValidatedEvent(isValid))
    }

}
