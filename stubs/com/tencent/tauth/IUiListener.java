// Stand-in for the QQ open SDK (com.tencent.tauth), not public: hears how a QQ call ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
