/*
 * Drives the image pager for a project, switching between the house-type image list and the inner
 * image list of the model's house record. Each list keeps its own current index. Every change
 * rebuilds the title as position over count and notifies the view with the pager update flag
 * cleared. Going back always builds a new detail state without a model.
 */
package com.atm.dl.realtor.controller.state;

import android.os.Message;

import com.atm.dl.realtor.MessageProtocol;
import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.model.ProjectImageModel;

public class ProjectImageState extends ControllerState<ProjectImageModel> {

    public ProjectImageState(Controller controller) {
        super(controller, null, MessageProtocol.C_SHOW_PROJECT_IMAGE);
    }

    public ProjectImageState(Controller controller, ProjectImageModel model) {
        super(controller, model, MessageProtocol.C_SHOW_PROJECT_IMAGE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void handleStateMessage(Message msg) {
        switch (msg.what) {
            case MessageProtocol.V_BACK_PRESSED:
            case MessageProtocol.V_TITLE_BAR_LEFT_CLICK:
                ProjectDetailState detailState = new ProjectDetailState(mController);
                mController.changeState(detailState);
                break;
            case MessageProtocol.V_PROJECT_IMAGE_SWITCHED:
                // The new index is stored for whichever list is showing, so switching lists later
                // returns each one to its last position.
                int index = (Integer) msg.obj;
                if (mModel.isShowHouseTypeImages()) {
                    mModel.setTypeIndex(index);
                } else {
                    mModel.setInnerIndex(index);
                }
                updateTitle();
                mModel.setUpdatePager(false);
                notifyDataChanged();
                break;
            case MessageProtocol.V_PROJECT_IMAGE_HOUSE_CLICK:
                // Each tab click acts only when it changes the shown list, so clicking the tab
                // already shown sends no notice.
                if (mModel.isShowHouseTypeImages()) {
                    mModel.setShowHouseTypeImages(false);
                    updateTitle();
                    mModel.setUpdatePager(false);
                    notifyDataChanged();
                }
                break;
            case MessageProtocol.V_PROJECT_IMAGE_HOUSE_TYPE_CLICK:
                if (!mModel.isShowHouseTypeImages()) {
                    mModel.setShowHouseTypeImages(true);
                    updateTitle();
                    mModel.setUpdatePager(false);
                    notifyDataChanged();
                }
                break;
        }
    }

    private void updateTitle() {
        int count = 0;
        int index = 0;
        if (mModel.isShowHouseTypeImages()) {
            count = mModel.getHouseInfo().getTypeList().size();
            index = mModel.getTypeIndex();
            // The index wraps onto 1..count. For example, with 4 images, index 5 shows "(1/4)" and
            // index 8 gives 0, which is shown as "(4/4)". An empty list shows "(0/0)".
            index = count == 0 ? 0 : index % count;
            if (index == 0) {
                index = count;
            }
        } else {
            // The inner list uses the same wrapping onto 1..count as the type list.
            count = mModel.getHouseInfo().getInnerImgList().size();
            index = mModel.getInnerIndex();
            index = count == 0 ? 0 : index % count;
            if (index == 0) {
                index = count;
            }
        }
        // The title is written only into the model; each caller sends notifyDataChanged
        // afterwards.
        mModel.setTitle("(" + index + "/" + count + ")");
    }
}
