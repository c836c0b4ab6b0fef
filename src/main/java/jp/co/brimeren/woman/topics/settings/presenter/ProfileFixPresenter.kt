/*
 * Edits the birthday and gender of a profile type, driven by the view's lifecycle. On create it
 * subscribes to the event bus. On start it fills the view from defaults. Validation events then
 * toggle the complete button. submitFix saves locally, registers the purchase remotely and closes
 * the screen with a result.
 */
package jp.co.brimeren.woman.topics.settings.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.SolsarelRepository
import app.essence.purchase.EssenceRecordStore
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.brimeren.woman.topics.application.mvp.BasePresenter
import jp.co.brimeren.woman.topics.application.model.ResultType
import jp.co.brimeren.woman.topics.application.DefaultProfiles
import jp.co.brimeren.woman.topics.application.util.subscribeSafely
import jp.co.brimeren.woman.topics.profile.model.Type
import jp.co.brimeren.woman.topics.purchase.model.SolsarelEssencePurchase
import k.a.a.a.a.w.validation.ValidatedEvent
import k.a.a.a.a.w.view.ProfileEditView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * プロフィール
 * 生年月日,性別編集
 */
class ProfileFixPresenter(
    private val eventBus: EventBus,
    private val essenceRecordManager: EssenceRecordStore,
    private val api: SolsarelRepository
) : BasePresenter<ProfileEditView>(), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun bindEventListeners() {
        // Without this registration, onFormValidated never runs and the complete button keeps its
        // initial state.
        eventBus.subscribeSafely(mView, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun load() {
        with(mView) {
            // The when must cover every Type, so a new constant needs a branch here.
            val profile = when (type) {
                Type.SELF -> DefaultProfiles.defaultSelfProfile
                Type.PARTNER -> DefaultProfiles.defaultPartnerProfile
                Type.CHILDREN -> DefaultProfiles.defaultChildProfile
            }
            // This runs on every ON_START, so coming back to the screen resets edits to the
            // defaults.
            birthday = profile.birthday
            gender = profile.gender
        }
    }

    @Subscribe
    fun onFormValidated(event: ValidatedEvent) {
        mView.setCompleteEnabled(event.isValid)
    }

    fun cancel() =
        mView.returnResult(ResultType.CANCELED)

    fun submitFix() {
        with(mView) {
            // The upsert's result is ignored. map rebuilds the purchase from the view's current
            // type, birthday and gender. A failure at any stage skips the remaining stages.
            essenceRecordManager.upsertEssenceRecord(solsarelEssencePurchase.sku, type, birthday, gender)
                .map {
                    SolsarelEssencePurchase(
                        mView.solsarelEssencePurchase, type, birthday, gender
                    )
                }
                .flatMapCompletable {
                    api.registerPurchase(it)
                }
                .doOnSubscribe { mView.addDisposable(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        showSaveSuccess()
                        returnResult(ResultType.COMPLETED)
                    },
                    {
                        // On failure the screen still closes, reporting CANCELED instead of
                        // COMPLETED.
                        Timber.d(it)
                        showSaveError()
                        returnResult(ResultType.CANCELED)
                    })
        }
    }
}
