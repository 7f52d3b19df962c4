{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "energy_exchange", "align": 1, "w": 560, "h": 460, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_s"},
  {"class": "com.velsavan.utils.hud.builders.LB", "y": 30, "align": 3, "text": "Buy energy", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "spend", "y": 110, "align": 3, "w": 480, "h": 80, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "align": 9, "text": "Spend", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_minus", "x": 150, "align": 9, "bg": "btn_small", "text": "-", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.IB", "x": 225, "align": 9, "drawable": "ic_diamond"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "lb_spend", "x": 275, "align": 9, "text": "1", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn_plus", "x": 340, "align": 9, "bg": "btn_small", "text": "+", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "get", "y": 210, "align": 3, "w": 480, "h": 80, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "align": 9, "text": "Get", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.IB", "x": 225, "align": 9, "drawable": "ic_energy"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "lb_get", "x": 275, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.BB", "index": "btn", "y": 330, "align": 3, "bg": "btn", "text": "Exchange", "fontKey": "font_white", "fontScale": 2}
]}
